package feature.selector;

import jutils.EntryCallback;

/**
 * Run for each order type bound to a feature that became selected: the type is no longer disabled.
 */
class SelectCallback implements EntryCallback {
    private final FeatureBindings bindings;

    SelectCallback(FeatureBindings bindings) {
        this.bindings = bindings;
    }

    /**
     * Runs once per order type; each call takes only that type out of the disabled set.
     */
    public void apply(Object orderType) {
        FeatureBindings.disabledOf(this.bindings).remove(orderType);
    }
}
