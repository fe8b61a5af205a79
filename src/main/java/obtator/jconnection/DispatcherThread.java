package obtator.jconnection;

import obtator.jutils.TimedThread;

/**
 * The thread that hands the messages read by a connection to their handlers.
 */
public abstract class DispatcherThread extends TimedThread {
    protected DispatcherThread(String name) {
        super(name);
    }

    /** Waits up to the given time for the thread to end. */
    public void awaitTermination(long millis) {
        try {
            // A wait of 0 blocks until the thread ends, as join does.
            join(millis);
        } catch (InterruptedException e) {
            // Returns early and restores the interrupt flag so the caller still sees it.
            Thread.currentThread().interrupt();
        }
    }
}
