package feature.algotrader;

/**
 * Called once the mark price has arrived: the algo then checks its position.
 */
class PriceCallback implements Runnable {
    private final AlgoOrderManager manager;

    PriceCallback(AlgoOrderManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // The position is checked only once the mark price has arrived.
        AlgoOrderManager.checkPosition(manager);
    }
}
