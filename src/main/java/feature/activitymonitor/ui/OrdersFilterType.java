package feature.activitymonitor.ui;

/**
 * Which orders an orders panel of the activity monitor shows.
 */
public enum OrdersFilterType {
    /** The orders still working. */
    LIVE,
    /** The orders no longer working. */
    COMPLETED,
    /**
     * Working and finished orders together; the panel treats any type other than LIVE or COMPLETED
     * this way.
     */
    ALL
}
