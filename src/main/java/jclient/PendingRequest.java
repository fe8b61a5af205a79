package jclient;

public class PendingRequest {

    /**
     * Volatile, so a cancel made on one thread is seen by the thread that reads the answer.
     */
    private volatile boolean cancelled;

    /** Marks the request cancelled; its answer is then ignored. */
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
