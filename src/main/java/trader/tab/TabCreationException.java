package trader.tab;

/**
 * Thrown when a tab, or the window for it, can't be created.
 */
public class TabCreationException extends Exception {

    public TabCreationException(String message) {
        super(message);
    }

    public TabCreationException(String message, Throwable cause) {
        super(message, cause);
    }

    /** The message to show the user. */
    public String getUserMessage() {
        // Both getUserMessage and getText give the message passed to the constructor.
        return getMessage();
    }

    public String getText() {
        return getMessage();
    }
}
