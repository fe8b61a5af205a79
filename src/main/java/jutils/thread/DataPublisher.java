package jutils.thread;

import java.util.TimerTask;

/**
 * The timer task of an AnimationTimer: hands each tick to the event thread.
 */
class DataPublisher extends TimerTask {
    private final AnimationTimer timer;

    DataPublisher(AnimationTimer timer, Object unused) {
        this.timer = timer;
    }

    @Override
    public void run() {
        // Runs on the timer's own thread, not the event thread.
        AnimationTimer.postTask(timer);
    }
}
