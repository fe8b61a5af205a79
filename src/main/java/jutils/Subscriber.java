package jutils;

/**
 * Marks something that subscribes to data.
 */
public interface Subscriber {

    /** Told an event of what it subscribed to. */
    void onEvent(Object event);
}
