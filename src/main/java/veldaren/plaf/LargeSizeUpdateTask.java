package veldaren.plaf;

/**
 * Run after the large-size setting is applied: updates every open title pane.
 */
class LargeSizeUpdateTask implements Runnable {
    final boolean largeSize;

    LargeSizeUpdateTask(boolean largeSize) {
        this.largeSize = largeSize;
    }

    @Override
    public void run() {
        // Uses the flag captured when the task was created, not the setting at the time it runs.
        BladeTitlePane.updateAllTitles(largeSize);
    }
}
