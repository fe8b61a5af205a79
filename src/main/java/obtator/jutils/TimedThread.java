package obtator.jutils;

/**
 * A named thread that remembers when it was started.
 */
public class TimedThread extends Thread {
    private volatile long startTime;

    public TimedThread(String name) {
        super(name);
    }

    @Override
    public synchronized void start() {
        // Set before super.start(), so the time is already recorded when the new thread begins to
        // run.
        startTime = System.currentTimeMillis();
        super.start();
    }

    public long getStartTime() {
        return startTime;
    }

    /** Sleeps; false when the thread was interrupted meanwhile. */
    protected boolean pause(long millis) {
        return AppFlags.pause(millis);
    }
}
