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
    }

    @Override
    protected void process(Object item) throws Exception {
        ((Runnable) item).run();
    }

    /** Wakes the thread up with an empty task. */
    public void wakeUp() {
        enqueue(NOTHING);
    }
}
