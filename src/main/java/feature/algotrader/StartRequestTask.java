package feature.algotrader;

/**
 * Starts the algo on the event thread, where the start may ask the user for confirmation.
 */
class StartRequestTask implements Runnable {
    private final AlgoOrderManager manager;
    private final boolean explicitStart;

    StartRequestTask(AlgoOrderManager manager, boolean explicitStart) {
        this.manager = manager;
        this.explicitStart = explicitStart;
    }

    @Override
    public void run() {
        // explicitStart is passed through unchanged. The first argument is always 0 here.
        manager.startAlgo(0, explicitStart);
    }
}
