package app.brabeto;

import jutils.StringUtils;

/**
 * Run on the event thread when an initialization ends, also after a failure: the registry may
 * start another one, and the work that waited for this one runs.
 */
class TooltipTextBuilder implements Runnable {

    final InitializationTask task;

    TooltipTextBuilder(InitializationTask task) {
        this.task = task;
    }

    public void run() {
        // Runs before the callback, so the registry is freed even when the callback fails.
        PortfolioRegistry.initFinished(task.registry);
        if (task.callback == null) {
            return;
        }
        // A failing callback is logged and swallowed, so it cannot break the event thread.
        try {
            task.callback.run();
        } catch (RuntimeException e) {
            StringUtils.logError(e);
        }
    }
}
