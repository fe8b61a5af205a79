package jclient;

/**
 * Returned by {@link Order#getVolatilityInfo()}.
 */
public class VolatilityInfo {

    /**
     * False by default; only setBackend changes it.
     */
    private boolean backend;

    public boolean isBackend() {
        return backend;
    }

    public void setBackend(boolean backend) {
        this.backend = backend;
    }

    private jfix.VolType volType;

    /** The unit the order's volatility is given in; null when not set. */
    public jfix.VolType getVolType() {
        return volType;
    }

    /**
     * Null is accepted and read back as not set.
     */
    public void setVolType(jfix.VolType volType) {
        this.volType = volType;
    }
}
