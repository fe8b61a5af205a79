package jclient;

/**
 * Returned by {@link Contract2#getGenericTicks()}.
 */
public class GenericTicks extends ListenerSet {

    public void unsubscribe(Object listener) {
        removeListener(listener);
    }

    /** Stops the listener's subscription to the tick. */
    public void unsubscribe(Object tick, Object listener) {
        removeListener(listener);
    }
}
