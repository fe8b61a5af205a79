package jclient;

/**
 * Returned by {@link SessionConfig#getFeatures()}.
 */
public class SessionConfigFeatures {

    /**
     * Both false until set, so unpace factors start disallowed and trade updates start enabled.
     */
    private boolean unpaceFactorsAllowed;
    private boolean tradeUpdatesDisabled;

    public boolean isUnpaceFactorsAllowed() {
        return unpaceFactorsAllowed;
    }

    public void setUnpaceFactorsAllowed(boolean unpaceFactorsAllowed) {
        this.unpaceFactorsAllowed = unpaceFactorsAllowed;
    }

    public boolean isTradeUpdatesDisabled() {
        return tradeUpdatesDisabled;
    }

    public void setTradeUpdatesDisabled(boolean tradeUpdatesDisabled) {
        this.tradeUpdatesDisabled = tradeUpdatesDisabled;
    }
}
