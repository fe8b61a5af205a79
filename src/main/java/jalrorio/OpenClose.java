package jalrorio;

/**
 * The open/close choices of a combo leg, as their FIX values.
 */
public final class OpenClose {
    public static final String OPEN = "O";
    public static final String CLOSE = "C";
    /**
     * Open comes first, then close.
     */
    public static final String[] OPEN_CLOSE_VALUES = {OPEN, CLOSE};

    private OpenClose() {
    }
}
