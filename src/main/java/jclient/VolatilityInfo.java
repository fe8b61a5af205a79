package jclient;

/**
 * Returned by {@link Order#getVolatilityInfo()}.
 */
public class VolatilityInfo {

    private boolean backend;

    public boolean isBackend() {
        return backend;
    }

    public void setBackend(boolean backend) {
        this.backend = backend;
    }
}
