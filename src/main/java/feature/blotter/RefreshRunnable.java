package feature.blotter;

/**
 * Repaints the completed orders page's day-of-week box once its filters were reloaded.
 */
class RefreshRunnable implements Runnable {
    final BlotterRefreshTask task;

    RefreshRunnable(BlotterRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Without a widget there is nothing to repaint. The filters themselves are not reloaded
        // here.
        if (task.owner.getDayOfWeekWidget() != null) {
            task.owner.getDayOfWeekWidget().repaint();
        }
    }
}
