package trader.tab;

/** A page or the window for it could not be had; the message is shown to the user. */
public class TabException extends Exception {

    public TabException(String message) {
        super(message);
    }

    /** The message to show. */
    public String text() {
        // The message given to the constructor, unchanged.
        return getMessage();
    }
}
