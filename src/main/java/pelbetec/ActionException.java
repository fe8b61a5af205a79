package pelbetec;

/**
 * Thrown by an action whose data check failed.
 */
public class ActionException extends HotkeyException {
    private static final long serialVersionUID = 1L;

    /**
     * The message names the failed check and goes to HotkeyException as it is.
     */
    public ActionException(String message) {
        super(message);
    }
}
