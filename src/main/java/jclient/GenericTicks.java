package jclient;

/**
 * Returned by {@link Contract2#getGenericTicks()}.
 */
public class GenericTicks {

    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();

    public void unsubscribe(Object listener) {
        listeners.remove(listener);
    }
}
