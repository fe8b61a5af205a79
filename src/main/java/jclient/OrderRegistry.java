package jclient;

/**
 * Returned by {@link AppContext#getOrderRegistry()}.
 */
public class OrderRegistry extends ListenerSet {

    public void addOrderListener(Object listener) {
        addListener(listener);
    }

    public void removeOrderListener(Object listener) {
        removeListener(listener);
    }
}
