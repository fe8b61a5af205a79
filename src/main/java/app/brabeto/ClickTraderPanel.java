package app.brabeto;

import riskenv.ia.BrabeToIf;

/**
 * Run on the event thread after the first initialization when the Risk Navigator is installed:
 * with an analysis to feed, the risk feeder is started.
 */
class ClickTraderPanel implements Runnable {

    final InitializationTask task;
    final BrabeToIf analysis;

    ClickTraderPanel(InitializationTask task, BrabeToIf analysis) {
        this.task = task;
        this.analysis = analysis;
    }

    public void run() {
        // Without an analysis nothing starts; the feeder is started with no completion callback.
        if (analysis != null) {
            PortfolioRegistry.startRiskFeeder(task.registry, (Runnable) null);
        }
    }
}
