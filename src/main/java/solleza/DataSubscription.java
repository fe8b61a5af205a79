package solleza;

import solleza.data.DataEvent;

/**
 * The live data subscription of a chart: hands updates to its listener while it is active. A reset
 * starts a new request cycle; a cancelled subscription passes nothing on until it is reset.
 */
public class DataSubscription {
    private final SubscriptionListener listener;
    /**
     * False at construction, so a new subscription passes updates on before any reset.
     */
    private boolean cancelled;
    private int requestCount;

    public DataSubscription(SubscriptionListener listener) {
        this.listener = listener;
    }

    /** Starts a new request cycle and lets updates through again. */
    public synchronized void reset() {
        cancelled = false;
        // Each reset counts, even when the subscription was never cancelled.
        requestCount++;
    }

    /** Stops passing updates on. */
    public synchronized void cancel() {
        cancelled = true;
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }

    /** The number of request cycles started so far. */
    public synchronized int getRequestCount() {
        return requestCount;
    }

    /** Hands the update to the listener unless the subscription is cancelled. */
    public void publish(DataEvent event) {
        // The listener runs outside the lock, so it may still be running while another thread
        // cancels or resets.
        if (isCancelled() || listener == null)
            return;
        listener.onDataUpdate(event);
    }
}
