package veldaren.plaf;

/**
 * Runs once a tracked frame has stopped moving or resizing: the bounds of a still active frame
 * are recorded and handed on.
 */
class FrameTrackerTask implements Runnable {
    final FrameStateTracker tracker;

    FrameTrackerTask(FrameStateTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        // Skipped when the frame is no longer active by the time the task runs.
        if (FrameStateTracker.isFrameActive(tracker)) {
            FrameStateTracker.unregisterFrameOf(tracker);
        }
    }
}
