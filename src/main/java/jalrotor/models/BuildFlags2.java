package jalrotor.models;

/**
 * A callback queued for a throttled load, with the time it was queued.
 */
public final class BuildFlags2 {
    private final Object callback;
    private final long queuedAt;

    private BuildFlags2(Object callback) {
        this.callback = callback;
        // The queue time is taken once, at wrap, in milliseconds since the epoch, and never
        // changes.
        this.queuedAt = System.currentTimeMillis();
    }

    public static BuildFlags2 wrap(Object callback) {
        return new BuildFlags2(callback);
    }

    public Object unwrap() {
        return callback;
    }

    public long getQueuedAt() {
        return queuedAt;
    }
}
