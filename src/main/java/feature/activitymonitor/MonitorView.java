package feature.activitymonitor;

/**
 * One view of an activity monitor, showing one kind of activity.
 */
public class MonitorView {
    /**
     * Fixed at construction; showing another kind needs a new view.
     */
    private final ActivityMonitorContentType contentType;

    public MonitorView(ActivityMonitorContentType contentType) {
        this.contentType = contentType;
    }

    public ActivityMonitorContentType getContentType() {
        return contentType;
    }
}
