package feature.selector;

/**
 * The feature keys under the name the menu code uses; every key lives in TradingFeatures.
 */
public class FeatureKeys extends TradingFeatures {

    /**
     * Never made; the keys are read as static fields.
     */
    private FeatureKeys() {
    }
}
