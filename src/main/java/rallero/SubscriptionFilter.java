package rallero;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Contract2;

/**
 * Which contracts market-data updates are distributed for: all, unless some contracts are
 * excluded, as while their windows are closed.
 */
public class SubscriptionFilter {
    /**
     * The set is concurrent, so checks and changes may come from different threads without a lock.
     */
    private final Set excluded = ConcurrentHashMap.newKeySet();

    public boolean matches(Contract2 contract) {
        // A null contract never matches.
        return contract != null && !excluded.contains(Integer.valueOf(contract.getConid()));
    }

    public void exclude(int conid) {
        excluded.add(Integer.valueOf(conid));
    }

    public void include(int conid) {
        excluded.remove(Integer.valueOf(conid));
    }
}
