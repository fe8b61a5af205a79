package feature.rss.rotator;

/**
 * How a news rotator turns: whether it turns and how long each item stays shown.
 */
public class RotatorSettings {
    /**
     * 5000 ms: each item stays five seconds unless set otherwise.
     */
    public static final int DEFAULT_INTERVAL = 5000;

    private boolean enabled = true;
    private int interval = DEFAULT_INTERVAL;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Milliseconds each item is shown. */
    public int getInterval() {
        return interval;
    }

    /**
     * Read when a view starts; a timer already running keeps its old interval.
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }
}
