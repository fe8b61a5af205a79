package obtator.jutils;

import obtator.download.util.DownloadTask;

/**
 * How a download went: progress in percent, whether it ended and whether it failed (with the
 * error). Safe to read from any thread.
 */
public class DownloadStatus implements DownloadTask {
    private volatile boolean done;
    private volatile boolean failed;
    private volatile int progress;
    private volatile Exception error;

    @Override
    public boolean isDone() {
        return done;
    }

    @Override
    public boolean isFailed() {
        return failed;
    }

    @Override
    public int getProgress() {
        return progress;
    }

    public Exception getError() {
        return error;
    }

    public void setProgress(int percent) {
        // Clamped to 0..100, e.g. 130 becomes 100 and -5 becomes 0.
        progress = Math.max(0, Math.min(100, percent));
    }

    public synchronized void succeeded() {
        // The fields are set before notifyAll, under the lock that waitForCompletion waits on.
        progress = 100;
        done = true;
        notifyAll();
    }

    public synchronized void failed(Exception e) {
        error = e;
        failed = true;
        done = true;
        notifyAll();
    }

    /** Waits until the download ended; a timeout of 0 or less waits without limit. */
    public synchronized boolean waitForCompletion(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        // The loop guards against spurious wakeups.
        while (!done) {
            if (timeoutMs <= 0) {
                wait();
            } else {
                // The time left is recomputed on each pass, so wakeups never stretch the total
                // wait.
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                wait(left);
            }
        }
        return true;
    }
}
