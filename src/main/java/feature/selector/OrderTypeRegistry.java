/*
 * Maps seven order-type feature keys to short order-type codes in both directions and keeps a list
 * of the codes whose features are disabled. The constructor registers with the client's feature
 * registry, fills both maps, then seeds the list from each feature's current state. onEvent then
 * removes a code on type 1001 events and adds it on any other type. isAvailable answers from that
 * list, and handleKey selects the feature behind a FIX code character.
 */
package feature.selector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jclient.AppContext;

import jfix.FixCodes;

public class OrderTypeRegistry implements EventListener2 {
    private final List unavailable = new ArrayList();
    private final Map nameByType = new HashMap();
    private final Map typeByName = new HashMap();
    private AppContext getClient() { return AppContext.getInstance(); }

    public OrderTypeRegistry() {
        // Registration happens while the maps are still empty, so an event that arrives before
        // register finishes finds no name and returns at the null check.
        getClient().getFeatureRegistry().addListener(this);
        register(TradingFeatures.opening, "OPG");
        register(TradingFeatures.immediateOrCancel, "IOC");
        register(TradingFeatures.fillOrKill, "FOK");
        register(TradingFeatures.goodUntil, "GTD");
        register(TradingFeatures.auction, "AUC");
        register(TradingFeatures.deactivateOnClose, "DTC");
        register(TradingFeatures.ignoreOpeningAuctionRth, "RTHIGNOPG");
        collectUnavailable();
    }

    private void register(FeatureKey type, String name) {
        nameByType.put(type.getName(), name);
        typeByName.put(name, type);
    }

    /**
     * HashMap key order is unspecified, so the list's order is too; only membership matters to
     * isAvailable.
     */
    private void collectUnavailable() {
        Iterator it = nameByType.keySet().iterator();
        while (it.hasNext()) {
            String key = (String)it.next();
            if (!getClient().getFeatureRegistry().isEnabled(key)) unavailable.add(nameByType.get(key));
        }
    }

    public void onEvent(FeatureEvent evt) {
        boolean isSubmit = TradingFeatures.isLoaded;
        String name = (String)nameByType.get(evt.getFeature().getName());
        // Events for features that are not among the seven registered here are ignored.
        if ((name == null)) return;
        int type = evt.getType();
        if ((!(isSubmit))) {
            if ((type == 1001)) {
                // The add below does not check for duplicates, so two disable events list a code
                // twice; removal therefore loops until no copy is left.
                while (unavailable.remove(name)) {
                }
            } else {
                unavailable.add(name);
            }
        }
    }

    public void handleKey(char key) {
        // FixCodes.nameOf turns the character into a code name; a character whose name is not
        // registered selects nothing.
        FeatureKey type = (FeatureKey)typeByName.get(FixCodes.nameOf(key));
        if ((type != null)) getClient().getFeatureRegistry().select(type);
    }

    /**
     * With the flag clear, a code is available when it is not listed. A code that was never
     * registered is never listed and so also counts as available.
     */
    public boolean isAvailable(String orderType) {
        boolean result = unavailable.contains(orderType);
        if (!(TradingFeatures.isLoaded)) result = !result;
        return result;
    }

    public FeatureKey getType(String name) {
        return (FeatureKey)typeByName.get(name);
    }
}
