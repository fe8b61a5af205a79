package jclient;

/**
 * Returned by {@link AppContext#getOrderTracker()}.
 */
public class OrderTracker extends ListenerSet {

    public void addOrderListener(Object listener) {
        addListener(listener);
    }

    public void removeOrderListener(Object listener) {
        removeListener(listener);
    }
}
