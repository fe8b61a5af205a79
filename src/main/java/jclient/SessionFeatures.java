package jclient;

/**
 * Returned by {@link AppContext#features()}.
 */
public class SessionFeatures {

    /**
     * All flags are off until the session sets them.
     */
    private boolean ibisBEnabled;
    private boolean quoteMatrixEnabled;
    private boolean scannerEnabled;
    private boolean accDistEnabled;
    private boolean quoteDetailsEnabled;
    private boolean fullFundamentalsEnabled;
    /**
     * A null feed manager or fundamentals service means the feature factory's one is used.
     */
    private feature.rss.FeedManager feedManager;
    private feature.company.fundamentals.FundamentalsService fundamentalsService;
    private boolean persistentTicketEnabled;
    private final NewsFeatures news = new NewsFeatures();

    /** The news features of the session. */
    public NewsFeatures news() {
        return news;
    }

    public boolean isIbisBEnabled() {
        return ibisBEnabled;
    }

    public void setIbisBEnabled(boolean ibisBEnabled) {
        this.ibisBEnabled = ibisBEnabled;
    }

    public boolean isQuoteMatrixEnabled() {
        return quoteMatrixEnabled;
    }

    public void setQuoteMatrixEnabled(boolean quoteMatrixEnabled) {
        this.quoteMatrixEnabled = quoteMatrixEnabled;
    }

    public boolean isScannerEnabled() {
        return scannerEnabled;
    }

    public void setScannerEnabled(boolean scannerEnabled) {
        this.scannerEnabled = scannerEnabled;
    }

    public boolean isAccDistEnabled() {
        return accDistEnabled;
    }

    public void setAccDistEnabled(boolean accDistEnabled) {
        this.accDistEnabled = accDistEnabled;
    }

    public boolean isQuoteDetailsEnabled() {
        return quoteDetailsEnabled;
    }

    public void setQuoteDetailsEnabled(boolean quoteDetailsEnabled) {
        this.quoteDetailsEnabled = quoteDetailsEnabled;
    }

    public boolean isFullFundamentalsEnabled() {
        return fullFundamentalsEnabled;
    }

    public void setFullFundamentalsEnabled(boolean fullFundamentalsEnabled) {
        this.fullFundamentalsEnabled = fullFundamentalsEnabled;
    }

    /**
     * A feed manager that was set wins; otherwise the factory's, read on every call. Null when
     * neither is there.
     */
    public feature.rss.FeedManager feedManager() {
        // the session's feeds are the feature factory's, unless a feed manager was set
        return feedManager != null || AppContext.getInstance().getFeatures() == null ? feedManager : AppContext.getInstance().getFeatures().getFeedManager();
    }

    public void setFeedManager(feature.rss.FeedManager feedManager) {
        this.feedManager = feedManager;
    }

    /** The application's similar products scans, the ones its services keep. */
    public scanner.similarproducts.SimilarProductsManager similarProducts() {
        // Looked up through the services on every call; nothing is held here.
        return AppContext.getInstance().getServices().getSimilarProducts();
    }

    /** Same as fundamentalsService. */
    public feature.company.fundamentals.FundamentalsService fundamentals() {
        return fundamentalsService();
    }

    public feature.company.fundamentals.FundamentalsService fundamentalsService() {
        // Same rule as feedManager: the set service wins, then the factory's, else null.
        return fundamentalsService != null || AppContext.getInstance().getFeatures() == null ? fundamentalsService : AppContext.getInstance().getFeatures().getFundamentalsService();
    }

    public void setFundamentalsService(feature.company.fundamentals.FundamentalsService fundamentalsService) {
        this.fundamentalsService = fundamentalsService;
    }

    public boolean persistentTicketEnabled() {
        return persistentTicketEnabled;
    }

    public void setPersistentTicketEnabled(boolean persistentTicketEnabled) {
        this.persistentTicketEnabled = persistentTicketEnabled;
    }

    /**
     * Created with the session; the setter replaces it for later callers only.
     */
    private feature.company.ShowCompanyEventsAction portfolioCalendar = new feature.company.ShowCompanyEventsAction();

    public feature.company.ShowCompanyEventsAction portfolioCalendar() {
        return portfolioCalendar;
    }

    public void setPortfolioCalendar(feature.company.ShowCompanyEventsAction portfolioCalendar) {
        this.portfolioCalendar = portfolioCalendar;
    }

    /**
     * Created with the session; the setter replaces it for later callers only.
     */
    private jclient.MarketWatchService marketWatchService = new jclient.MarketWatchService();

    public jclient.MarketWatchService marketWatchService() {
        return marketWatchService;
    }

    public void setMarketWatchService(jclient.MarketWatchService marketWatchService) {
        this.marketWatchService = marketWatchService;
    }

    /** Whether the feature is on in the session's feature manager. */
    public boolean isEnabled(feature.selector.FeatureKey key) {
        feature.selector.FeatureManager manager = AppContext.getInstance().getFeatureManager();
        // False while the session has no feature manager.
        return manager != null && manager.isEnabled(key);
    }

    /** Switches the feature on or off in the session's feature manager. */
    public void setEnabled(feature.selector.FeatureKey key, boolean enabled) {
        feature.selector.FeatureManager manager = AppContext.getInstance().getFeatureManager();
        // With no feature manager nothing is recorded, so the change is not applied once one is
        // set.
        if (manager == null) {
            return;
        }
        if (enabled) {
            manager.enable(key);
        } else {
            manager.disableFeature(key);
        }
    }

    /**
     * Registered only with the manager present now; a listener added while there is none never
     * joins a later manager.
     */
    public void addFeatureListener(feature.selector.EventListener2 listener) {
        feature.selector.FeatureManager manager = AppContext.getInstance().getFeatureManager();
        if (manager != null) {
            manager.addListener(listener);
        }
    }

    public void removeFeatureListener(feature.selector.EventListener2 listener) {
        feature.selector.FeatureManager manager = AppContext.getInstance().getFeatureManager();
        if (manager != null) {
            manager.removeListener(listener);
        }
    }
}
