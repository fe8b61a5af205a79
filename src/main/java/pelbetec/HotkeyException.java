package pelbetec;

/**
 * Thrown by a hotkey action that could not be carried out.
 */
public class HotkeyException extends Exception {
    private static final long serialVersionUID = 1L;

    public HotkeyException() {
    }

    public HotkeyException(String message) {
        super(message);
    }

    /** The exception for a selection the action cannot work on. */
    public static HotkeyException invalidSelection() {
        // A fixed message; each call makes a new exception with its own stack trace.
        return new HotkeyException("invalid selection");
    }

    /** The exception for an order the action cannot work on. */
    public static HotkeyException invalidOrder() {
        return new HotkeyException("invalid order");
    }

    public HotkeyException(String message, Throwable cause) {
        super(message, cause);
    }
}
