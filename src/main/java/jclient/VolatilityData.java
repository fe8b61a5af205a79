package jclient;

/**
 * Returned by {@link Contract2#getVolatilityData()}.
 */
public class VolatilityData {

    /**
     * Starts false; only setLoaded changes it.
     */
    private boolean loaded;

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
