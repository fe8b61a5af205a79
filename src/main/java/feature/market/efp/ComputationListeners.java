package feature.market.efp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import feature.market.BasisPointsListener;

import jclient.Instrument2;

/**
 * The listeners of each EFP contract's basis points computation; fire tells those of a contract
 * that its computation changed.
 */
public class ComputationListeners {
    /**
     * Keyed by the Instrument2 objects as given, through their equals and hashCode.
     */
    private final Map<Instrument2, List<BasisPointsListener>> listeners = new HashMap<Instrument2, List<BasisPointsListener>>();

    public synchronized void add(Instrument2 contract, BasisPointsListener listener) {
        List<BasisPointsListener> list = listeners.get(contract);
        if (list == null) {
            list = new ArrayList<BasisPointsListener>();
            listeners.put(contract, list);
        }
        // A listener is kept once per contract, so fire tells it once.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void remove(Instrument2 contract, BasisPointsListener listener) {
        List<BasisPointsListener> list = listeners.get(contract);
        if (list != null) {
            list.remove(listener);
            if (list.isEmpty()) {
                // A contract with no listeners left is dropped, so the map does not keep it.
                listeners.remove(contract);
            }
        }
    }

    /** Tells the contract's listeners that its computation changed; a listener may remove itself. */
    public void fire(Instrument2 contract) {
        List<BasisPointsListener> current;
        synchronized (this) {
            List<BasisPointsListener> list = listeners.get(contract);
            // Copied under the lock and called outside it, so a listener may add or remove
            // listeners during the call; one removed meanwhile still gets this call.
            current = list == null ? new ArrayList<BasisPointsListener>() : new ArrayList<BasisPointsListener>(list);
        }
        for (BasisPointsListener listener : current) {
            listener.onComputationChanged();
        }
    }
}
