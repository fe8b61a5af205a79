package jutils.thread;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Timer;

/**
 * Collects items and runs the task once on the event thread, delay milliseconds after the first
 * item of a batch arrived. The task takes the collected items with {@link #drain()}.
 */
public class BatchTask {
    private final Runnable task;
    private final Timer timer;
    /**
     * Insertion-ordered and free of duplicates; its lock also guards stopped.
     */
    private final Set pending = new LinkedHashSet();
    private boolean stopped;

    public BatchTask(int delayMs, Runnable task) {
        this.task = task;
        timer = new Timer(delayMs, e -> fire());
        // One shot: a later add starts a new batch.
        timer.setRepeats(false);
    }

    /** Adds an item; equal items already waiting in the batch are kept once. */
    public void add(Object item) {
        synchronized (pending) {
            if (stopped) {
                return;
            }
            pending.add(item);
        }
        // Not restarted when running, so the delay counts from the batch's first item, not the
        // last.
        if (!timer.isRunning()) {
            timer.start();
        }
    }

    /** The items collected since the last drain, oldest first; the batch is emptied. */
    public List drain() {
        synchronized (pending) {
            List items = new ArrayList(pending);
            pending.clear();
            return items;
        }
    }

    public boolean isEmpty() {
        synchronized (pending) {
            return pending.isEmpty();
        }
    }

    /** Drops waiting items and accepts no more. */
    public void stop() {
        synchronized (pending) {
            stopped = true;
            pending.clear();
        }
        timer.stop();
    }

    private void fire() {
        synchronized (pending) {
            if (stopped || pending.isEmpty()) {
                return;
            }
        }
        // The task must call drain; items it leaves start no timer until the next add.
        if (task != null) {
            task.run();
        }
    }
}
