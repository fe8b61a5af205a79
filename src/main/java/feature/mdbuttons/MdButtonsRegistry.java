package feature.mdbuttons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.AccessLevelSource;
import jclient.Contract2;
import jclient.record.IAccessLevelListener;

/**
 * The listeners of the market data buttons, per contract: they hear when the contract's market
 * data changes whether its buttons are shown.
 */
public class MdButtonsRegistry {
    /**
     * Keyed by the contract's market data object, so contracts sharing one market data object
     * share one list.
     */
    private static final Map<Object, List<MdButtonsListener>> LISTENERS = new HashMap<>();

    private MdButtonsRegistry() {
    }

    public static void register(Contract2 record, MdButtonsListener listener) {
        synchronized (LISTENERS) {
            LISTENERS.computeIfAbsent(record.getMarketData(), k -> new ArrayList<>()).add(listener);
        }
    }

    public static void unregister(Contract2 record, MdButtonsListener listener) {
        synchronized (LISTENERS) {
            List<MdButtonsListener> list = LISTENERS.get(record.getMarketData());
            if (list != null) {
                list.remove(listener);
                if (list.isEmpty()) {
                    // An empty list is dropped, so the map keeps no entry for market data nobody
                    // listens to.
                    LISTENERS.remove(record.getMarketData());
                }
            }
        }
    }

    /** Tells the listeners of the market data that its buttons setting changed. */
    public static void fireChanged(AccessLevelSource marketData, IAccessLevelListener.Action action) {
        List<MdButtonsListener> copy;
        synchronized (LISTENERS) {
            List<MdButtonsListener> list = LISTENERS.get(marketData);
            if (list == null) {
                return;
            }
            // Copied under the lock and called outside it, so a listener may change the registry
            // without a ConcurrentModificationException or a held lock.
            copy = new ArrayList<>(list);
        }
        for (MdButtonsListener listener : copy) {
            listener.onAccessLevelChanged(marketData, action);
        }
    }
}
