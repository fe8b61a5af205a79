package jutils.throttling;

/**
 * Settings of a ThrottleManager: its name, the time between two runs, how often the client
 * queues are polled, and how many requests one client may have queued.
 */
public class ThrottleConfig {
    private final String name;
    private final long interval;
    private final long dispatchPeriod;
    private final int maxQueueSize;

    /**
     * Times are in milliseconds; maxQueueSize bounds each client's queue, not the total.
     */
    public ThrottleConfig(String name, long interval, long dispatchPeriod, int maxQueueSize) {
        this.name = name;
        this.interval = interval;
        this.dispatchPeriod = dispatchPeriod;
        this.maxQueueSize = maxQueueSize;
    }

    public String getName() {
        return name;
    }

    /** Milliseconds from the start of one run to the start of the next. */
    public long getInterval() {
        return interval;
    }

    /** Milliseconds between two polls of the client queues. */
    public long getDispatchPeriod() {
        return dispatchPeriod;
    }

    /**
     * Per client; the waiters queue holding picked requests has no bound.
     */
    public int getMaxQueueSize() {
        return maxQueueSize;
    }
}
