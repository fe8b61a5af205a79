package feature.activitymonitor;

/**
 * The arrangement of an activity monitor's views; the primary view is the one shown first.
 */
public class MonitorLayout {
    /**
     * Starts on the orders view; setPrimaryView takes any value it is given.
     */
    private MonitorView primaryView = new MonitorView(ActivityMonitorContentType.ORDERS);

    public MonitorView getPrimaryView() {
        return primaryView;
    }

    public void setPrimaryView(MonitorView primaryView) {
        this.primaryView = primaryView;
    }
}
