package jclient;

/**
 * Returned by {@link AppContext#getOrderEvents()}.
 */
public class OrderEvents extends ListenerSet {

    public void addOrderListener(Object listener) {
        addListener(listener);
    }

    public void removeOrderListener(Object listener) {
        removeListener(listener);
    }
}
