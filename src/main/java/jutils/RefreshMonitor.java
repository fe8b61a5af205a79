package jutils;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts the display updates, and keeps the time of the last one.
 */
public final class RefreshMonitor {
    public static final RefreshMonitor INSTANCE = new RefreshMonitor();

    private final AtomicLong updates = new AtomicLong();
    private volatile long lastUpdate;

    private RefreshMonitor() {
    }

    public void notifyUpdate() {
        // Count and time are two separate writes, so a reader may see the new count with the
        // previous time.
        updates.incrementAndGet();
        lastUpdate = System.currentTimeMillis();
    }

    public long getUpdateCount() {
        return updates.get();
    }

    public long getLastUpdate() {
        // Zero before the first update.
        return lastUpdate;
    }
}
