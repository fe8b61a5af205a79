package galrara;

/**
 * Deferred stop: run once the pending subscribe of the observer completes, it finishes the
 * observer.
 */
class StopCallback implements Runnable {
    final StopObserverTask task;

    StopCallback(StopObserverTask task) {
        this.task = task;
    }

    /**
     * Runs the finish() of the observer the stop task belongs to.
     */
    @Override public void run() {
        task.owner.finish();
    }
}
