package jclient;

/**
 * Returned by {@link AppContext#getQueryManager()}.
 */
public class QueryManager {

    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();

    public void register(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
