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

    public HotkeyException(String message, Throwable cause) {
        super(message, cause);
    }
}
