/*
 * Links trading features to order types and tracks which order types are disabled. The constructor
 * records each pair in two maps: listeners maps the feature key string to its order types, and
 * bindings maps each order type back to its FeatureKey. It then subscribes to the feature manager.
 * Feature events are passed through the KeyedRegistry to SelectCallback or DeselectCallback.
 * isEnabled and filterDisabled read the disabled set, which disabledOf hands to the package's
 * helper classes.
 */
package feature.selector;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import syvivio.OrderType;
import syvivio.OrderTypeFilter;
import syvivio.OrderTypeValue;

import jutils.EntryCallback;
import jutils.KeyedRegistry;

public class FeatureBindings implements EventListener2, OrderTypeFilter {
    private final KeyedRegistry listeners = new KeyedRegistry();
    private final Map bindings = new HashMap();
    /**
     * Order types that isEnabled reports as unavailable and filterDisabled strips. This class only
     * reads the set; other helpers obtain it through disabledOf.
     */
    private final Set disabled = new HashSet();
    private final FeatureManager context;
    /**
     * Both callbacks are built with a reference to this object and are reused for every event.
     */
    private final EntryCallback selectCallback;
    private final EntryCallback deselectCallback;

    public FeatureBindings(final FeatureManager manager) {
        this.selectCallback = new SelectCallback(this);
        this.deselectCallback = new DeselectCallback(this);
        this.context = manager;
        registerBinding(TradingFeatures.marketToLimitBoxTop, OrderType.MARKET_TO_LIMIT);
        registerBinding(TradingFeatures.marketWithProtection, OrderType.MARKET_WITH_PROTECTION);
        registerBinding(TradingFeatures.stop, OrderType.STOP);
        registerBinding(TradingFeatures.stopLimit, OrderType.STOP_LIMIT);
        registerBinding(TradingFeatures.marketOnClose, OrderType.MARKET_ON_CLOSE);
        registerBinding(TradingFeatures.limitOnClose, OrderType.LIMIT_ON_CLOSE);
        registerBinding(TradingFeatures.marketIfTouched, OrderType.MARKET_IF_TOUCHED);
        // marketIfTouched and trailingMit are each bound to three order types. Every one of those
        // types maps back to the same key in bindings.
        registerBinding(TradingFeatures.marketIfTouched, OrderType.MARKET_IF_TOUCHED_SECONDARY);
        registerBinding(TradingFeatures.marketIfTouched, OrderType.MARKET_IF_TOUCHED_TERTIARY);
        registerBinding(TradingFeatures.limitIfTouched, OrderType.LIMIT_IF_TOUCHED);
        registerBinding(TradingFeatures.trailingStop, OrderType.TRAILING_STOP);
        registerBinding(TradingFeatures.trailingStopLimit, OrderType.TRAILING_STOP_LIMIT);
        registerBinding(TradingFeatures.trailingMit, OrderType.TRAILING_MIT);
        registerBinding(TradingFeatures.trailingMit, OrderType.TRAILING_MIT_SECONDARY);
        registerBinding(TradingFeatures.trailingMit, OrderType.TRAILING_MIT_TERTIARY);
        registerBinding(TradingFeatures.trailingLit, OrderType.TRAILING_LIT);
        registerBinding(TradingFeatures.relativePeg, OrderType.RELATIVE_PEG);
        registerBinding(TradingFeatures.pegToMarket, OrderType.PEG_TO_MARKET);
        registerBinding(TradingFeatures.pegToMidpoint, OrderType.PEG_TO_MIDPOINT);
        registerBinding(TradingFeatures.optionRelativeToStock, OrderType.OPTION_RELATIVE_TO_STOCK);
        registerBinding(TradingFeatures.vwap, OrderType.VWAP);
        registerBinding(TradingFeatures.volatilityTrading, OrderType.VOLATILITY);
        registerBinding(TradingFeatures.stopWithProtection, OrderType.STOP_WITH_PROTECTION);
        this.context.addListener(this);
    }

    private void registerBinding(final FeatureKey key, final OrderType type) {
        // One feature name can collect several order types. bindings is keyed by order type, so
        // registering the same type again would keep only the last key.
        this.listeners.put(key.getKey(), type);
        this.bindings.put(type, key);
    }

    public boolean isEnabled(final OrderType type) {
        // While isLoaded is false, the result is true exactly when the type is absent from
        // disabled.
        boolean enabled = this.disabled.contains(type);
        if (!TradingFeatures.isLoaded) {
            enabled = !enabled;
        }
        return enabled;
    }

    public FeatureKey getBinding(final OrderType type) {
        return (FeatureKey) this.bindings.get(type);
    }

    public void removeStaleListeners() {
        final Set featureNames = this.listeners.getKeys();
        final Iterator it = featureNames.iterator();
        while (it.hasNext()) {
            String name = (String) it.next();
            // Every bound name the manager reports as disabled has its entries passed to
            // deselectCallback.
            if (!this.context.isFeatureEnabled(name)) {
                this.listeners.applyTo(name, this.deselectCallback);
            }
        }
    }

    public OrderTypeValue filterDisabled(final OrderTypeValue types) {
        // Works on the value returned by types.clone() and returns that value.
        OrderTypeValue result = (OrderTypeValue) types.clone();
        final Iterator it = this.disabled.iterator();
        int idx;
        while (it.hasNext()) {
            final OrderType disable = (OrderType) it.next();
            // removes every entry sharing the disabled type's abbreviation
            do {
                // The scan restarts from index 0 after each removal because remove shifts later
                // entries; the do-while ends once a full scan finds no match. For example, with A
                // disabled and result [A, B, A2], where A2 shares A's abbreviation: the first pass
                // removes index 0, the second removes A2 at index 1, and the third finds nothing.
                idx = -1;
                for (int i = 0; i < result.size(); ++i) {
                    final OrderType ot = result.getType(i);
                    if (ot.getAbbrev().equals(disable.getAbbrev())) {
                        idx = i;
                        break;
                    }
                }
                if (idx != -1) {
                    result.remove(idx);
                }
            } while (idx != -1);
        }
        return result;
    }

    public void onEvent(final FeatureEvent event) {
        boolean shouldClear = false;
        // While isLoaded is false, event id 1001 sends the feature's entries to selectCallback,
        // and every other id sends them to deselectCallback.
        if (event.getEventId() == 1001) {
            this.listeners.applyTo(event.getFeature().getKeyName(), this.selectCallback);
            shouldClear = true;
        }
        if (!shouldClear || TradingFeatures.isLoaded) {
            this.listeners.applyTo(event.getFeature().getKeyName(), this.deselectCallback);
        }
    }

    public void applyBinding(final OrderType type) {
        // Order types without a binding are ignored. Otherwise the manager disables the feature
        // bound to the type.
        final FeatureKey key = findBinding(type);
        if (key != null) {
            this.context.disableFeature(key);
        }
    }

    public FeatureKey findBinding(final OrderType type) {
        // Performs the same lookup as getBinding.
        return (FeatureKey) this.bindings.get(type);
    }

    static Set disabledOf(final FeatureBindings bindings) {
        // Returns the live set itself, so helper classes read and change the same set this class
        // filters with.
        return bindings.disabled;
    }
}
