package com.ib.chart.order;

/**
 * The pending work of a chart order panel: whether a check or a refresh of its orders is queued.
 * Queued tasks look here first, so a stale task does nothing.
 */
class OrderChartHolder {
    final ChartOrderPanel panel;
    private boolean checkPending;
    private boolean refreshPending;

    OrderChartHolder(ChartOrderPanel panel) {
        this.panel = panel;
    }

    /**
     * Synchronized, so a flag set before a task is queued is seen by that task on the event
     * thread.
     */
    synchronized boolean isCheckPending() { return checkPending; }

    synchronized void setCheckPending(boolean pending) { this.checkPending = pending; }

    synchronized boolean isRefreshPending() { return refreshPending; }

    synchronized void setRefreshPending(boolean pending) { this.refreshPending = pending; }

    /** Both are done. */
    synchronized void clear() {
        // A refresh clears a pending check too, so a queued check then does nothing.
        checkPending = false;
        refreshPending = false;
    }
}
