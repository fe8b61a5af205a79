package trader.alert.data;

/** The time an alert was created, in milliseconds. */
public class AlertTime {
    /**
     * Milliseconds as the caller gives them; nothing here fixes an epoch or a zone.
     */
    private final long value;

    public AlertTime(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
