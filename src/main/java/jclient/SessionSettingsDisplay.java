package jclient;

/**
 * Returned by {@link SessionSettings#display()}.
 */
public class SessionSettingsDisplay {

    /**
     * Both start false until set.
     */
    private boolean frozen;
    private boolean showVolatility;

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public boolean showVolatility() {
        return showVolatility;
    }

    public void setShowVolatility(boolean showVolatility) {
        this.showVolatility = showVolatility;
    }
}
