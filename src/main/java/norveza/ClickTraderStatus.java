package norveza;

/**
 * How the status column of a click trader shows: shown, hidden, limited to the window's own
 * orders, or disabled by the mode.
 */
public enum ClickTraderStatus {
    /**
     * Keep this order: ordinal() and values() follow it.
     */
    DEFAULT,
    VISIBLE,
    HIDDEN,
    LIMITED,
    DISABLED
}
