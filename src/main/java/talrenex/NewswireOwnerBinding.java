package talrenex;

/**
 * A report the server sent for an order: when, its report code, and the error it carried, if any.
 */
public class NewswireOwnerBinding {
    private final String time;
    private final char code;
    private final String errorText;
    private final Exception error;

    public NewswireOwnerBinding(String time, char code, String errorText, Exception error) {
        this.time = time;
        this.code = code;
        this.errorText = errorText;
        this.error = error;
    }

    public String getTime() {
        return time;
    }

    public char getCode() {
        return code;
    }

    public String getErrorText() {
        return errorText;
    }

    public Exception getError() {
        return error;
    }

    @Override
    public String toString() {
        // The error text is left out when it is null. The exception is never part of this text.
        return "{report " + code + " " + time + (errorText != null ? " " + errorText : "") + "}";
    }
}
