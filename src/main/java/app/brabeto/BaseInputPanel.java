package app.brabeto;

/**
 * Run on the event thread after each initialization: records on the registry whether the session
 * has a single account and whether it is cleared by several firms, and updates Check Risk for it.
 */
class BaseInputPanel implements Runnable {

    final InitializationTask task;
    final boolean singleAccount;
    final boolean multiCleared;

    BaseInputPanel(InitializationTask task, boolean singleAccount, boolean multiCleared) {
        this.task = task;
        this.singleAccount = singleAccount;
        this.multiCleared = multiCleared;
    }

    public void run() {
        // The account mode is set before the refresh, so the refresh sees the new mode.
        PortfolioRegistry.setAccountMode(task.registry, singleAccount, multiCleared);
        task.registry.refreshCheckRiskState();
    }
}
