package feature.algotrader;

import talrenex.Trade;

/**
 * Hands a trade report to the manager on its executor thread.
 */
class FillTask implements Runnable {
    private final AlgoOrderManager manager;
    /**
     * Kept from construction, so the executor hands on exactly the report that was received.
     */
    private final Trade trade;

    FillTask(AlgoOrderManager manager, Trade trade) {
        this.manager = manager;
        this.trade = trade;
    }

    @Override
    public void run() {
        AlgoOrderManager.onFillReceived(manager, trade);
    }
}
