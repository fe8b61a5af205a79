package jclient;

/**
 * Returned by {@link AppContext#getPanelRegistry()}.
 */
public class PanelRegistry {

    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();

    public void unregister(Object listener) {
        listeners.remove(listener);
    }
}
