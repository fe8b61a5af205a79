package veldaren.plaf;

/**
 * Task of the shared title click timer: when it fires, the pending click has become a single
 * click, so nothing is left to wait for; it only ends the wait.
 */
class ClickTimerTask implements Runnable {
    /**
     * Volatile, so a thread other than the timer's sees the fired flag.
     */
    private volatile boolean fired;

    @Override
    public void run() {
        fired = true;
    }

    boolean hasFired() {
        return fired;
    }
}
