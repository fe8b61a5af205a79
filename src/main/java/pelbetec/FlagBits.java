package pelbetec;

/**
 * Thrown by an action that could not be started.
 */
public class FlagBits extends HotkeyException {
    private static final long serialVersionUID = 1L;

    /**
     * For throwing with no message, when the type alone says what went wrong.
     */
    public FlagBits() {
    }

    public FlagBits(String message) {
        super(message);
    }
}
