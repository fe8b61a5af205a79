package jclient;

/**
 * Returned by {@link AppContext#getFeatureSet()}.
 */
public class FeatureSet {

    /**
     * All flags start false and the service null until set.
     */
    private jfix.TradingService tradingService;
    private boolean tradingAccess;
    private boolean canTrade;
    private boolean mosaicSupported;

    public jfix.TradingService getTradingService() {
        return tradingService;
    }

    public void setTradingService(jfix.TradingService tradingService) {
        this.tradingService = tradingService;
    }

    public boolean hasTradingAccess() {
        return tradingAccess;
    }

    public void setTradingAccess(boolean tradingAccess) {
        this.tradingAccess = tradingAccess;
    }

    public boolean canTrade() {
        return canTrade;
    }

    public void setCanTrade(boolean canTrade) {
        this.canTrade = canTrade;
    }

    public boolean isMosaicSupported() {
        return mosaicSupported;
    }

    public void setMosaicSupported(boolean mosaicSupported) {
        this.mosaicSupported = mosaicSupported;
    }

    /** Whether the session has the feature switched on. */
    public boolean isEnabled(feature.selector.FeatureKey key) {
        AppContext context = AppContext.getInstance();
        // Reads the session on each call; false when no session exists yet, unlike
        // FeatureRegistry, where no manager means on.
        return context != null && context.isEnabled(key);
    }
}
