package feature.selector.menu;

/**
 * Told whether the user confirmed or cancelled a feature request.
 */
public interface ConfirmListener {
    /**
     * FeatureSelector calls exactly one of the two for each request.
     */
    void onOK();

    void onCancel();
}
