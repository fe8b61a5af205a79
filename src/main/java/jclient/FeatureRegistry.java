package jclient;

/**
 * Returned by {@link AppContext#getFeatureRegistry()}.
 */
public class FeatureRegistry {

    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();

    public void addListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
