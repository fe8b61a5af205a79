package feature.lh;

/**
 * A live event for a chart series: the value and time it carries, as the event feed delivered it.
 */
public class EventPayload {
    private final long time;
    private final double value;
    private final String text;

    public EventPayload(long time, double value, String text) {
        // Nothing is checked; time, value and text are stored exactly as passed, text possibly
        // null.
        this.time = time;
        this.value = value;
        this.text = text;
    }

    public long getTime() {
        return time;
    }

    public double getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
