package jclient;

/**
 * Returned by {@link AppContext#getConfig()}.
 */
public class SessionConfig {

    private final jutils.ChangeSupport changeSupport = new jutils.ChangeSupport();

    /** The listeners told when the session's configuration changed. */
    public jutils.ChangeSupport getChangeSupport() {
        return changeSupport;
    }

    private String resetTime;

    private feature.company.fundamentals.types.FundamentalsConfig fundamentalsConfig;

    /** The fundamentals settings of the user's trader settings; kept here when there are none. */
    public synchronized feature.company.fundamentals.types.FundamentalsConfig getFundamentalsConfig() {
        belvalio.Settings settings = AppContext.getSettings();
        if (settings != null && settings.getTraderSettings() != null
                && settings.getTraderSettings().getFundamentalsConfig() != null) {
            return settings.getTraderSettings().getFundamentalsConfig();
        }
        if (fundamentalsConfig == null) {
            fundamentalsConfig = new feature.company.fundamentals.types.FundamentalsConfig();
        }
        return fundamentalsConfig;
    }

    /** The session's own settings: this configuration. */
    public SessionConfig getSessionConfig() {
        return this;
    }

    /** The time of day, HH:mm, the day's orders start at when a custom reset is set; null for midnight. */
    public String getResetTime() {
        return resetTime;
    }

    public void setResetTime(String resetTime) {
        this.resetTime = resetTime;
    }

    private rallero.MarketDataSettings marketDataSettings;
    private boolean enabled;
    private boolean statusEnabled;

    public rallero.MarketDataSettings getMarketDataSettings() {
        return marketDataSettings;
    }

    public void setMarketDataSettings(rallero.MarketDataSettings marketDataSettings) {
        this.marketDataSettings = marketDataSettings;
    }

    /** The market data options of the session; the defaults while none are set. */
    public rallero.MarketDataSettings getDataOptions() {
        return marketDataSettings != null ? marketDataSettings : new rallero.MarketDataSettings();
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

    private jclient.SessionOptions options = new jclient.SessionOptions();

    public jclient.SessionOptions getOptions() {
        return options;
    }

    public void setOptions(jclient.SessionOptions options) {
        this.options = options;
    }

    private jclient.OrderConfig orderConfig = new jclient.OrderConfig();

    public jclient.OrderConfig getOrderConfig() {
        return orderConfig;
    }

    public void setOrderConfig(jclient.OrderConfig orderConfig) {
        this.orderConfig = orderConfig;
    }

    private jclient.SessionConfigFeatures features = new jclient.SessionConfigFeatures();

    public jclient.SessionConfigFeatures getFeatures() {
        return features;
    }

    public void setFeatures(jclient.SessionConfigFeatures features) {
        this.features = features;
    }

    public jclient.SessionConfig getCalendarSettings() {
        return this;
    }

    private String logRootPath;

    public jclient.SessionConfig getSection() {
        return this;
    }

    /** The folder the session's logs are written under; null when none is set. */
    public String getLogRootPath() {
        return logRootPath;
    }

    public void setLogRootPath(String logRootPath) {
        this.logRootPath = logRootPath;
    }

    private final jclient.ChartSessionConfig chartSettings = new jclient.ChartSessionConfig();

    /** The session's settings for charts. */
    public jclient.ChartSessionConfig getChartSettings() {
        return chartSettings;
    }
}
