package jutils.thread;

import java.awt.EventQueue;

/**
 * Collects updates as they come and flushes them once on the event thread, however many came in
 * between.
 */
public abstract class QueueProcessor {
    private boolean flushQueued;

    /** Takes one update now; the flush follows on the event thread. */
    public synchronized void post(Object update) {
        updatePending(update);
        if (!flushQueued) {
            flushQueued = true;
            EventQueue.invokeLater(this::flush);
        }
    }

    private void flush() {
        synchronized (this) {
            // Cleared before the flush and outside the lock, so posts during flushPending queue a
            // new flush.
            flushQueued = false;
        }
        flushPending();
    }

    public abstract void updatePending(Object update);

    public abstract void flushPending();
}
