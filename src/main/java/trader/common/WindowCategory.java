package trader.common;

/** The categories of the trader's windows. */
public enum WindowCategory {
    /**
     * The single category; a switch over this enum has no other case.
     */
    CHART
}
