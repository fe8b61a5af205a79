package jutils.thread;

/**
 * A queue thread whose items are tasks: each is run in turn, holding the lock object when one is
 * given.
 */
public class WorkQueueThread extends QueueThread {
    private static final Runnable NOTHING = () -> {
    };

    public WorkQueueThread(String name, ThreadGroup group, Object lock) {
        super(name, group, lock);
        // A lock that is an ItemHandler takes the items; otherwise every item must be a Runnable.
        this.handler = lock instanceof ItemHandler ? (ItemHandler) lock : null;
    }

    /** Takes the items of a queue whose items are not tasks. */
    public interface ItemHandler {
        void handle(Object item) throws Exception;
    }

    private final ItemHandler handler;

    /** A queue whose items go to the handler given as its last argument, when it is one. */
    @Override
    protected void process(Object item) throws Exception {
        // NOTHING always runs as a task, so wakeUp works with a handler too.
        if (handler != null && item != NOTHING) {
            handler.handle(item);
        } else {
            ((Runnable) item).run();
        }
    }

    /** Wakes the thread up with an empty task. */
    public void wakeUp() {
        // Queued like any item, so it reaches the thread only after earlier items.
        enqueue(NOTHING);
    }
}
