package trader.order;

/** An action waiting in an IdSet until its due time. */
public class ScheduledEntry {
    private final Runnable action;
    /**
     * Starts false; the synchronized accessors make a change on one thread visible on another.
     */
    private boolean pending;

    public ScheduledEntry(Runnable action) {
        this.action = action;
    }

    public Runnable getAction() {
        return action;
    }

    public synchronized boolean isPending() {
        return pending;
    }

    public synchronized void setPending(boolean pending) {
        this.pending = pending;
    }
}
