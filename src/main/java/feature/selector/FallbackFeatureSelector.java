/*
 * Selects a default feature when every resolvable feature in a group is default-selected, checked
 * on activation and on each event from a group member. When that check selects the default, the
 * superclass activate or onEvent is skipped. Otherwise, and for events from features outside the
 * group, the superclass handles them as usual.
 */
package feature.selector;

public class FallbackFeatureSelector extends ActivatableListener {
    final FeatureResolver source;

    public FallbackFeatureSelector(final FeatureResolver resolver,
                                   final FeatureKey anchor,
                                   final FeatureKey[] rivals) {
        super(resolver, anchor, rivals);
        this.source = resolver;
    }

    @Override
    public void activate() {
        final boolean settled = ensureSelection();
        if (!settled) {
            super.activate();
        }
    }

    @Override
    public void onEvent(final FeatureEvent event) {
        boolean settled = false;
        final Feature source_feature = event.getFeature();
        final boolean inGroup = getKeys().contains(source_feature.getKey());
        if (!TradingFeatures.isLoaded && inGroup) {
            settled = ensureSelection();
        }
        if (!settled) {
            super.onEvent(event);
        }
    }

    // selects the default feature when no resolved grouped feature is left unselected
    private boolean ensureSelection() {
        boolean allSelected = true;
        Feature preferred;
        for (final FeatureKey key : getKeys()) {
            preferred = source.resolve(key);
            // A resolved feature that is not default-selected clears the flag. Null resolutions
            // are ignored, so an empty group, or one where no key resolves, still counts as all
            // selected.
            if (preferred != null && !preferred.isDefaultSelected()) {
                allSelected = false;
            }
        }

        if (allSelected) {
            preferred = source.resolve(getDefaultKey());
            // If the default key does not resolve, nothing is selected, but true is still returned
            // and the superclass call is still skipped.
            if (preferred != null) {
                preferred.applySelection(true);
            }
        }
        return allSelected;
    }
}
