package feature.selector.menu;

/**
 * Told how the user left a feature selection popup: with OK, or by cancelling it.
 */
public interface SelectionListener {

    /**
     * SelectionMenu calls onCancel for any answer but OK, closing included.
     */
    void onOK();

    void onCancel();
}
