package feature.algotrader;

/**
 * Hands a market data tick to the manager on its executor thread.
 */
class TradeTask implements Runnable {
    private final AlgoOrderManager manager;

    TradeTask(AlgoOrderManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // The task carries no tick data, so the manager works from its current state.
        AlgoOrderManager.onMktDataTicked(manager);
    }
}
