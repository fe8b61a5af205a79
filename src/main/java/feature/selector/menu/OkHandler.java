package feature.selector.menu;

/**
 * Told when the user confirms a dialog or a popup.
 */
public interface OkHandler {
    /**
     * Only a confirmation is reported; a cancel calls nothing here.
     */
    void onOK();
}
