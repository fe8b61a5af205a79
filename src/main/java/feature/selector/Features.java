package feature.selector;

/**
 * The feature keys under the name the order entry code uses; every key lives in
 * TradingFeatures.
 */
public class Features extends TradingFeatures {

    /**
     * Another name for traderDashboard, as the order entry code reads it.
     */
    public static final FeatureKey TraderDashboard = traderDashboard;

    private Features() {
    }
}
