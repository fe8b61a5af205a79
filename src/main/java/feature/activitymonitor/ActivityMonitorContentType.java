package feature.activitymonitor;

/**
 * What an activity monitor window shows.
 */
public enum ActivityMonitorContentType {
    /**
     * The order here is the order of the kinds in the toolbar's chooser.
     */
    ORDERS,
    TRADES,
    PORTFOLIO
}
