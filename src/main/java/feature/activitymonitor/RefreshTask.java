package feature.activitymonitor;

/**
 * Refreshes the tab once it is attached to its window.
 */
class RefreshTask implements Runnable {
    private final ActivityMonitorTab tab;

    RefreshTask(ActivityMonitorTab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        // A task object, so the refresh can be queued to run later.
        tab.refresh();
    }
}
