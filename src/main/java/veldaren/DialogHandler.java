package veldaren;

/**
 * Decides what cancelling a settings dialog does.
 */
public interface DialogHandler {

    /**
     * Called when the dialog is cancelled. What that undoes is up to the implementation.
     */
    void onCancel();
}
