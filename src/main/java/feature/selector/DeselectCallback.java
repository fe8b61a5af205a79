package feature.selector;

import jutils.EntryCallback;

/**
 * Run for each order type bound to a feature that is not selected: the type becomes disabled.
 */
class DeselectCallback implements EntryCallback {
    private final FeatureBindings bindings;

    DeselectCallback(FeatureBindings bindings) {
        this.bindings = bindings;
    }

    public void apply(Object orderType) {
        // Only adds; this callback never takes an order type back out of the disabled ones.
        FeatureBindings.disabledOf(this.bindings).add(orderType);
    }
}
