package trader.action;

/**
 * Thrown when an action can't be carried out, for example when the data it checks is invalid.
 */
public class ActionException extends Exception {

    public ActionException(String message) {
        super(message);
    }

    public ActionException(String message, Throwable cause) {
        // Keeps the underlying failure as the cause, so its stack trace is not lost.
        super(message, cause);
    }
}
