package jutils.throttling;

/**
 * The requests picked from the client queues, waiting for the worker; unbounded.
 */
class Waiters extends ThrottleQueue {
    @Override
    protected int maxSize() {
        // -1 marks this queue as unbounded, so offer treats QueueFullException as impossible.
        return -1;
    }

    @Override
    public synchronized void offer(Object req) {
        try {
            super.offer(req);
        } catch (QueueFullException e) {
            // never full
            throw new IllegalStateException(e);
        }
    }
}
