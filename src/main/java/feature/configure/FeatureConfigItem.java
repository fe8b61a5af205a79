package feature.configure;

import feature.selector.FeatureKey;

/**
 * A configuration menu item whose page belongs to a feature; the feature is switched on before
 * the page opens.
 */
public interface FeatureConfigItem extends EndEventListener {

    /**
     * The key of the feature that must be on before the page opens.
     */
    FeatureKey getFeatureKey();
}
