package jclient;

/**
 * Returned by {@link AppContext#getDataRegistry()}.
 */
public class DataRegistry extends ListenerSet {

    public void unregister(Object listener) {
        removeListener(listener);
    }
}
