package jclient;

/**
 * Returned by {@link Contract2#getGenericTicks()}.
 */
public class GenericTicks extends ListenerSet {

    public void unsubscribe(Object listener) {
        removeListener(listener);
    }
}
