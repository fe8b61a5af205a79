package jutils.throttling;

/**
 * The queue of one client's requests, bounded by the configuration.
 */
class ClientQueue extends ThrottleQueue {
    private final ThrottleConfig config;
    private final ThrottleKey key;

    ClientQueue(ThrottleConfig config, ThrottleKey key) {
        this.config = config;
        this.key = key;
    }

    @Override
    protected int maxSize() {
        // Each client's own bound; an offer beyond it fails with QueueFullException.
        return config.getMaxQueueSize();
    }

    @Override
    public String toString() {
        return key + ":" + size();
    }
}
