package jclient;

/**
 * Returned by {@link Instrument2#getSettings()}.
 */
public class InstrumentSettings {

    private boolean pnLEnabled;

    public boolean isPnLEnabled() {
        return pnLEnabled;
    }

    public void setPnLEnabled(boolean pnLEnabled) {
        this.pnLEnabled = pnLEnabled;
    }
}
