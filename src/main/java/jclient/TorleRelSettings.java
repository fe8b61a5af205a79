package jclient;

/**
 * Returned by {@link AppContext#getTorleRelSettings()}.
 */
public class TorleRelSettings {

    /**
     * Disabled until setEnabled(true) is called.
     */
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
