package jutils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import obtator.jutils.thread.DelayedTask;

/**
 * Serves keyed requests at most once per period: the callbacks submitted for a key within the
 * period are handed to the handler together, once per key, at the period's end.
 */
public class Throttler {
    private final BiConsumer<Object, List> handler;
    private final DelayedTask task;
    /**
     * Insertion order, so the handler sees keys in the order they first arrived. Duplicate
     * callbacks are kept.
     */
    private Map<Object, List> pending = new LinkedHashMap<>();

    public Throttler(long periodMs, BiConsumer<Object, List> handler) {
        this.handler = handler;
        // The task takes an int delay, so longer periods are capped at Integer.MAX_VALUE ms.
        this.task = DelayedTask.create((int) Math.min(periodMs, Integer.MAX_VALUE), this::flush);
    }

    /** Queues the callback under the key; the first request of a period schedules the run. */
    public void submit(Object key, Object callback) {
        boolean first;
        synchronized (this) {
            // Checked under the lock, so only the request that finds the map empty restarts the
            // task.
            first = pending.isEmpty();
            pending.computeIfAbsent(key, k -> new ArrayList()).add(callback);
        }
        if (first) {
            task.restart();
        }
    }

    private void flush() {
        Map<Object, List> batch;
        synchronized (this) {
            // Swapped under the lock and handled outside it, so requests that arrive during the
            // handler go to the next period.
            batch = pending;
            pending = new LinkedHashMap<>();
        }
        for (Map.Entry<Object, List> entry : batch.entrySet()) {
            handler.accept(entry.getKey(), entry.getValue());
        }
    }
}
