package jclient;

/**
 * Returned by {@link AppContext#getOrderTracker()}.
 */
public class OrderTracker {

    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();

    public void addOrderListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOrderListener(Object listener) {
        listeners.remove(listener);
    }
}
