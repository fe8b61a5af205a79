package jclient;

public class SessionInfo {

    private static final java.util.concurrent.atomic.AtomicInteger NEXT_ID = new java.util.concurrent.atomic.AtomicInteger();

    /**
     * Ids start at 1 and differ between instances; the atomic counter keeps them distinct across
     * threads.
     */
    private final int id = NEXT_ID.incrementAndGet();

    /** The id the session's market data subscriptions are made under. */
    public int getId() {
        return id;
    }

    /** The session's state is held by AppContext. */
    public static AppContext getInstance() {
        return AppContext.getInstance();
    }
}
