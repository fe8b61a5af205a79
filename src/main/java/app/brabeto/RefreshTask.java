package app.brabeto;

/**
 * Lays the portfolio window out again on the event thread after a portfolio file could not be
 * parsed, so it shows the portfolios as they are.
 */
class RefreshTask implements Runnable {
    final PortfolioLoadTask task;

    RefreshTask(PortfolioLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Uses the loader of the failed load task; nothing of the task itself changes.
        task.loader.refresh();
    }
}
