package feature.analystaction;

/**
 * Run once the news selection's parent is ready: resolves the nav context's action id and hands
 * the result to the callback.
 */
class AnalystActionFetchTask implements Runnable {

    final AnalystActionService service;
    final AnalystActionNavContext navContext;
    final AnalystActionErrorCallback callback;

    AnalystActionFetchTask(AnalystActionService service, AnalystActionNavContext navContext,
            AnalystActionErrorCallback callback) {
        this.service = service;
        this.navContext = navContext;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Resolution happens in the service; this task only defers it until the parent is ready.
        // The outcome reaches the callback.
        AnalystActionService.callDeliver(service, navContext, callback);
    }
}
