package trader.common;

/** A value that failed validation; the text says why. */
public class ValidationException extends Exception {
    /**
     * Leaves the field null.
     */
    public ValidationException(String text) {
        super(text);
    }

    /** A failed value of the field, which the caller then points the user to. */
    public ValidationException(String text, javax.swing.JComponent field) {
        super(text);
        this.field = field;
    }

    /**
     * Set only by the two-argument constructor; otherwise null.
     */
    private javax.swing.JComponent field;

    /** The field that holds the failed value; null when none is named. */
    public javax.swing.JComponent getField() {
        return field;
    }

    public String getText() {
        return getMessage();
    }
}
