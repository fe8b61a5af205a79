package feature.selector;

import jclient.ApplicationMode;

/**
 * The auto-hide feature that an action needs: while it is off, the action is hidden. It is equal
 * to the feature key of the same name in {@link TradingFeatures}, so it is looked up as that key.
 */
public class FeatureSelector extends FeatureKey {

    public FeatureSelector(final String key, final String titleKey, final ApplicationMode mode) {
        super(key, titleKey, null, null, mode);
    }
}
