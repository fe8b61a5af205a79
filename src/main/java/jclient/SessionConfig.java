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

    /** The same as getChangeSupport. */
    public jutils.ChangeSupport getChangeNotifier() {
        return getChangeSupport();
    }

    /**
     * Copy-on-write, so listeners can be added or removed while a change is being handed out.
     */
    private final java.util.List<trader.configuration.ConfigurationListener> configurationListeners =
            new java.util.concurrent.CopyOnWriteArrayList<trader.configuration.ConfigurationListener>();

    {
        // a change of the configuration reaches the configuration listeners too
        changeSupport.addChangeListener(e -> {
            // Every configuration listener hears every change, with no detail of what changed.
            for (trader.configuration.ConfigurationListener listener : configurationListeners) {
                listener.onConfigurationChanged();
            }
        });
    }

    public void addConfigurationListener(trader.configuration.ConfigurationListener listener) {
        // A listener added twice is kept once, so it hears each change once.
        if (!configurationListeners.contains(listener)) {
            configurationListeners.add(listener);
        }
    }

    public void removeConfigurationListener(trader.configuration.ConfigurationListener listener) {
        configurationListeners.remove(listener);
    }

    /** The portfolio settings of the user's settings. */
    public PortfolioSettings getPortfolioSettings() {
        // Read from the shared settings on each call and never kept here.
        return AppContext.getSettings().getPortfolioSettings();
    }

    /** The layout settings of the user's settings. */
    public LayoutSettings getLayoutSettings() {
        return AppContext.getSettings().getLayoutSettings();
    }

    /** The session's allocations, with the defaults new allocations start from. */
    public SessionAllocations getAllocationSettings() {
        return AppContext.getInstance().getAllocations();
    }

    /**
     * One executor for this configuration's life; it holds no state and reads the aggregation on
     * each run.
     */
    private final PortfolioExecutor executor = new PortfolioExecutor();

    /** Runs actions over the portfolios the session adds up. */
    public PortfolioExecutor getExecutor() {
        return executor;
    }

    /** Runs an action over each portfolio of the session's portfolio aggregation, on the calling thread. */
    public static class PortfolioExecutor {
        public void execute(belvalio.PortfolioAggregation.IPortfolioAction action) {
            // With no aggregation set, the action runs over PortfolioAggregation.IB_ONLY instead
            // of not at all.
            belvalio.PortfolioAggregation aggregation = AppContext.getSettings().getPortfolioAggregation();
            (aggregation != null ? aggregation : belvalio.PortfolioAggregation.IB_ONLY).forEachPortfolio(action);
        }
    }

    private String resetTime;

    private feature.company.fundamentals.types.FundamentalsConfig fundamentalsConfig;

    /** The fundamentals settings of the user's trader settings; kept here when there are none. */
    public synchronized feature.company.fundamentals.types.FundamentalsConfig getFundamentalsConfig() {
        // The trader settings' config wins whenever present, even after a local one was made; the
        // local one serves only while there is none.
        belvalio.Settings settings = AppContext.getSettings();
        if (settings != null && settings.getTraderSettings() != null
                && settings.getTraderSettings().getFundamentalsConfig() != null) {
            return settings.getTraderSettings().getFundamentalsConfig();
        }
        // Made once, under the lock, and kept, so changes to it last while the trader settings
        // have none.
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
    /**
     * Both false until set.
     */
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
        // A fresh default on each call while none is set, so changes made to it are not kept;
        // store one with setMarketDataSettings to keep them.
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

    /**
     * Returns this configuration itself, so calendar settings are read from it.
     */
    public jclient.SessionConfig getCalendarSettings() {
        return this;
    }

    private String logRootPath;

    /**
     * Returns this configuration itself.
     */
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
