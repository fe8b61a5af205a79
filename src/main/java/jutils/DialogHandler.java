package jutils;

/**
 * A dialog that handles its OK button: true closes it.
 */
public interface DialogHandler {
    /**
     * Returning false keeps the dialog open.
     */
    boolean onOk();
}
