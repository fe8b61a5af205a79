package trader.common.activity;

import trader.common.log.ActivityLog;

/**
 * Shows the executions of one symbol: the log is filtered to it and its tab is brought forward.
 */
class HistoryRequest implements Runnable {
    private final ActivityController2 controller;
    private final String symbol;

    HistoryRequest(ActivityController2 controller, String symbol) {
        this.controller = controller;
        this.symbol = symbol;
    }

    @Override
    public void run() {
        ActivityLog log = ActivityController2.logOf(controller);
        // The filter is set even when the view is missing or the log is not one of its tabs.
        log.setSymbolFilter(symbol);
        ActivityView view = ActivityController2.viewOf(controller);
        // Only a component that is a tab of the view is selected.
        if (view != null && view.indexOfComponent(log.getComponent()) >= 0) {
            view.setSelectedComponent(log.getComponent());
        }
    }
}
