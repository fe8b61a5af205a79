package jutils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Gathers keyed requests made during one event and serves them together on the event thread: the
 * callbacks queued under one key go to the handler in one call. At most limit keys are handed on
 * per batch; the others wait for the next one.
 */
public class BatchQueue {
    private final long limit;
    private final BiConsumer<Object, List> handler;
    private final Map<Object, List> pending = new LinkedHashMap<>();
    /**
     * True while a flush is queued on the event thread, so further enqueues don't queue another
     * one.
     */
    private boolean scheduled;

    public BatchQueue(long limit, BiConsumer<Object, List> handler) {
        this.limit = limit;
        this.handler = handler;
    }

    public void enqueue(Object key, Object callback) {
        synchronized (this) {
            // Callbacks under one key keep their arrival order, and keys keep the order they first
            // came in.
            pending.computeIfAbsent(key, k -> new ArrayList()).add(callback);
            if (scheduled) {
                return;
            }
            scheduled = true;
        }
        // Queued outside the lock. Because scheduled was set under it, only one flush is pending
        // at a time.
        StringUtils.invokeLater(this::flush);
    }

    private void flush() {
        Map<Object, List> batch = new LinkedHashMap<>();
        boolean more;
        synchronized (this) {
            // With limit 2 and keys A, B, C, A and B go now and C goes in the next flush.
            for (Iterator<Map.Entry<Object, List>> it = pending.entrySet().iterator(); it.hasNext() && batch.size() < limit;) {
                Map.Entry<Object, List> entry = it.next();
                batch.put(entry.getKey(), entry.getValue());
                it.remove();
            }
            more = !pending.isEmpty();
            scheduled = more;
        }
        if (more) {
            StringUtils.invokeLater(this::flush);
        }
        // Handlers run outside the lock, so they may enqueue again without deadlock.
        for (Map.Entry<Object, List> entry : batch.entrySet()) {
            handler.accept(entry.getKey(), entry.getValue());
        }
    }
}
