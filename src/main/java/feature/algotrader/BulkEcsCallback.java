package feature.algotrader;

/**
 * Called once the contract details of every contract an algo's conditions name have arrived.
 * When the request was made to start the algo, the algo then goes on towards its start.
 */
class BulkEcsCallback implements Runnable {
    private final AlgoOrderManager manager;
    private final boolean startExecution;

    BulkEcsCallback(AlgoOrderManager manager, boolean startExecution) {
        this.manager = manager;
        this.startExecution = startExecution;
    }

    @Override
    public void run() {
        // Without startExecution, arrival is only logged and the algo does not move towards its
        // start.
        if (startExecution) {
            manager.onAllEcsReceived();
        } else {
            manager.logInfo("received all ecs");
        }
    }
}
