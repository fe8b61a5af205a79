package obtator.jutils;

/**
 * How a dialog is named and shown.
 */
public interface DialogOptions {
    /**
     * Name and id are kept apart, so they may differ.
     */
    String getDialogName();

    String getDialogId();

    /** True when the dialog stays above other windows. */
    boolean onTop();
}
