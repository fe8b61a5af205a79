package feature.activitymonitor;

/**
 * The display flags of an activity monitor: what kind of activity it shows.
 */
public class TickFlags {
    /**
     * Fixed at construction; to change the kind, pass a new TickFlags to setFlags.
     */
    private final ActivityMonitorContentType contentType;

    public TickFlags(ActivityMonitorContentType contentType) {
        this.contentType = contentType;
    }

    public ActivityMonitorContentType getContentType() {
        return contentType;
    }
}
