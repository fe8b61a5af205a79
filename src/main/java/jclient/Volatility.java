package jclient;

/**
 * Returned by {@link SessionSettings#volatility()}.
 */
public class Volatility {

    /**
     * Starts false, so volatility stays off until setEnabled(true) is called.
     */
    private boolean enabled;
    private jfix.VolType volType;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVolType(jfix.VolType volType) {
        this.volType = volType;
    }
}
