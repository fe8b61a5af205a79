package feature.hedging;

import jutils.async.EventHandler;
import jutils.async.RegistryEvent;

/**
 * A lookup waiting for the orders of the cache: once they are loaded it is answered from them;
 * when the load failed it gets an empty list.
 */
class ContractFundamentalsListener implements EventHandler {
    final HedgeOrderCache owner;
    final String symbol;
    final OrdersCallback callback;

    ContractFundamentalsListener(HedgeOrderCache owner, String symbol, OrdersCallback callback) {
        this.owner = owner;
        this.symbol = symbol;
        this.callback = callback;
    }

    @Override
    public void handle(RegistryEvent evt) {
        // The cache is marked ready before the lookup is answered from it.
        HedgeOrderCache.setReady(owner, true);
        HedgeOrderCache.collectOrdersFor(owner, symbol, callback);
    }

    @Override
    public void handleAlternate(RegistryEvent evt) {
        // A failed load answers with the empty list and leaves the ready flag as it was.
        callback.onResult(symbol, HedgeOrderCache.getEmptyList());
    }
}
