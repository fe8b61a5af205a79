package feature.hedging;

import java.util.Map;

import jutils.async.ListenerAddedHook;

/**
 * Starts loading the orders of the cache when the first lookup waits for them. Stand-in: no
 * hedge-order service is reachable here, so the load finishes at once with the orders the cache
 * holds.
 */
class SymbolAddPanel implements ListenerAddedHook {
    final HedgeOrderCache owner;

    SymbolAddPanel(HedgeOrderCache owner) {
        this.owner = owner;
    }

    @Override
    public void onFirstListener() {
        // The count reported is the number of entries the cache map holds.
        Map orders = HedgeOrderCache.getOrdersByKey(owner);
        // A null error marks the load as succeeded.
        HedgeOrderCache.getEventListener(owner).onSuccess(new HedgeEvent(orders.size(), null));
    }
}
