package jclient;

/**
 * Returned by {@link Contract2#getGenericTicks()}.
 */
public class GenericTicks extends torlerel.TorleRelSet {

    /**
     * Removes the listener from the set, the same as removeListener.
     */
    public void unsubscribe(Object listener) {
        removeListener(listener);
    }
}
