package jclient;

/**
 * Returned by {@link AppContext#getDataRegistry()}.
 */
public class DataRegistry {

    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();

    public void unregister(Object listener) {
        listeners.remove(listener);
    }
}
