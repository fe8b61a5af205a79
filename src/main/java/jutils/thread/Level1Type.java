package jutils.thread;

/**
 * Runs one tick of an AnimationTimer on the event thread.
 */
class Level1Type implements Runnable {
    private final AnimationTimer timer;

    /**
     * Holds only the timer, so each tick goes through AnimationTimer.
     */
    Level1Type(AnimationTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        AnimationTimer.invokeRunTask(timer);
    }
}
