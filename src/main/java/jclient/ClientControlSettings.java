package jclient;

/**
 * The settings of the session's client control: whether rapid order entry (ROE) clearing rules
 * are loaded from the server. Off by default.
 */
public class ClientControlSettings {
    /**
     * False by default. This class only holds the flag for callers to read.
     */
    private boolean roeEnabled;

    public boolean isRoeEnabled() {
        return roeEnabled;
    }

    public void setRoeEnabled(boolean roeEnabled) {
        this.roeEnabled = roeEnabled;
    }
}
