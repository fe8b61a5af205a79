package feature.selector;

/**
 * The categories of the feature tree.
 */
public class FeatureCategories {

    /** The root of the feature tree. */
    public static final FeatureKey ROOT = TradingFeatures.fsRootKey;
}
