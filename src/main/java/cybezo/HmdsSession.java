package cybezo;

/**
 * The session with the historical data server.
 */
public class HmdsSession {
    /**
     * Starts false, so requests stay off until it is enabled.
     */
    private boolean enabled;

    /** Whether historical (and indicative) data can be requested. */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
