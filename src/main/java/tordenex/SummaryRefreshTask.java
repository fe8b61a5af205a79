package tordenex;

/**
 * The basket summary's worker: rebuilds the summary at the model's refresh interval until it is
 * interrupted.
 */
class SummaryRefreshTask implements Runnable {
    private final BasketSummaryModel model;

    SummaryRefreshTask(BasketSummaryModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        // Sleeps before refreshing, so the first refresh comes one interval after the task starts.
        while (!Thread.currentThread().isInterrupted()) {
            try {
                Thread.sleep(BasketSummaryModel.getRefreshIntervalMs());
            } catch (InterruptedException e) {
                // Catching the interrupt clears the thread's flag, so the loop must end here
                // rather than test the flag again.
                return;
            }
            BasketSummaryModel.refreshNow(model);
        }
    }
}
