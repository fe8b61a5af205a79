package norveza;

/**
 * Guard flag of the click trader classes; 0 by default.
 */
final class ClickTraderFlags {
    /**
     * Static and not volatile; one value is shared by all click trader windows.
     */
    static int state;

    private ClickTraderFlags() {
    }
}
