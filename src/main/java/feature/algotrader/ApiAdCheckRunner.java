package feature.algotrader;

/**
 * Repeating check of an API A/D order: each run hands the check to ApiAdCheckTask, which starts
 * the algo once its conditions are met.
 */
class ApiAdCheckRunner implements Runnable {
    final ApiAdOrderStarter owner;
    final AlgoOrderManager algo;

    ApiAdCheckRunner(ApiAdOrderStarter owner, AlgoOrderManager algo) {
        this.owner = owner;
        this.algo = algo;
    }

    @Override
    public void run() {
        // A fresh task each run, so nothing carries over between checks except what owner and algo
        // hold.
        new ApiAdCheckTask(this).run();
    }
}
