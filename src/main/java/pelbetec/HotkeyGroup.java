package pelbetec;

/**
 * The groups of the hotkey catalogue, in the order they are listed.
 */
public enum HotkeyGroup {
    /**
     * Declaration order is the listing order, so a new group goes where it should appear.
     */
    ORDER_CREATION,
    ORDER_MODIFICATION,
    ORDER_CANCELLATION,
    RAPID_ORDER,
    LADDER,
    ROW_EDITING,
    WINDOWS,
    CHARTS,
    TIME_SALES,
    ANALYTICS,
    ALERTS,
    FX_CELL,
    OATS,
    GENERAL
}
