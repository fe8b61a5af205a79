package trader.common;

/** The kinds of tabs of the trading windows. */
public enum TabKind {
    ACTIVITY_MONITOR,
    CALENDAR,
    SCANNER,
    SPREAD
}
