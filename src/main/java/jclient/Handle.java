package jclient;

/**
 * Returned by {@link Order#getHandle()}.
 */
public class Handle {

    /**
     * Shared by all handles and atomic, so keys stay unique across threads.
     */
    private static final java.util.concurrent.atomic.AtomicLong LAST_KEY = new java.util.concurrent.atomic.AtomicLong();

    /**
     * The first handle gets 1, since the counter starts at 0.
     */
    private final Long key = Long.valueOf(LAST_KEY.incrementAndGet());

    /** The key the order is kept under while it waits for a reply; unique per handle. */
    public Long getKey() {
        return key;
    }
}
