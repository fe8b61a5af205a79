package jclient;

/**
 * Returned by {@link Instrument2#getSettings()}.
 */
public class InstrumentSettings {

    /**
     * False until set.
     */
    private boolean pnLEnabled;

    public boolean isPnLEnabled() {
        return pnLEnabled;
    }

    public void setPnLEnabled(boolean pnLEnabled) {
        this.pnLEnabled = pnLEnabled;
    }

    /** The limit of the stock-borrow (SLB) position; unset (Double.MAX_VALUE) until known. */
    private double slbLimit = Double.MAX_VALUE;

    public double getSlbLimit() {
        return slbLimit;
    }

    /**
     * Setting Double.MAX_VALUE marks the limit as unknown again.
     */
    public void setSlbLimit(double slbLimit) {
        this.slbLimit = slbLimit;
    }
}
