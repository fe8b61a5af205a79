/*
 * Keeps a default feature's selection equal to whether any feature in a group is default-selected,
 * both on activation and whenever a group member changes. activate runs that check first and calls
 * the superclass activate only when no grouped feature is selected. onEvent repeats the check for
 * events from group members and ignores all other events.
 */
package feature.selector;

class ExclusiveFeatureSelector extends ActivatableListener {
    final FeatureResolver source;

    ExclusiveFeatureSelector(final FeatureResolver resolver,
                             final FeatureKey anchor,
                             final FeatureKey[] rivals) {
        super(resolver, anchor, rivals);
        this.source = resolver;
    }

    @Override
    public void activate() {
        if (!TradingFeatures.isLoaded) {
            if (applyExclusivity()) {
                return;
            }
        }
        super.activate();
    }

    @Override
    public void onEvent(final FeatureEvent event) {
        final Feature feature = event.getFeature();
        final boolean inGroup = getKeys().contains(feature.getKey());
        if (!TradingFeatures.isLoaded && inGroup) {
            applyExclusivity();
        }
    }

    // the default feature mirrors whether any grouped feature is selected
    private boolean applyExclusivity() {
        boolean chosen = false;
        Feature preferred;
        // The loop stops at the first selected key. A key that resolves to null counts as
        // unselected.
        for (final FeatureKey key : getKeys()) {
            preferred = source.resolve(key);
            if ((preferred != null) && preferred.isDefaultSelected()) {
                chosen = true;
                if (!TradingFeatures.isLoaded) {
                    break;
                }
            }
        }
        preferred = source.resolve(getDefaultKey());
        // If the default feature does not resolve, nothing is applied, but the group state is
        // still returned.
        if (!TradingFeatures.isLoaded && preferred == null)
            return chosen;
        preferred.applySelection(chosen);
        return chosen;
    }
}
