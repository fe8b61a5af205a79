package trader.common;

/** A value that failed validation; the text says why. */
public class ValidationException extends Exception {
    public ValidationException(String text) {
        super(text);
    }

    public String getText() {
        return getMessage();
    }
}
