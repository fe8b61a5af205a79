package jclient;

/**
 * Returned by {@link AppContext#getConfig()}.
 */
public class SessionConfig {

    private rallero.MarketDataSettings marketDataSettings;
    private boolean enabled;
    private boolean statusEnabled;

    public rallero.MarketDataSettings getMarketDataSettings() {
        return marketDataSettings;
    }

    public void setMarketDataSettings(rallero.MarketDataSettings marketDataSettings) {
        this.marketDataSettings = marketDataSettings;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isStatusEnabled() {
        return statusEnabled;
    }

    public void setStatusEnabled(boolean statusEnabled) {
        this.statusEnabled = statusEnabled;
    }
}
