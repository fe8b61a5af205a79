package jclient;

/**
 * Returned by {@link AppContext#getPanelRegistry()}.
 */
public class PanelRegistry extends ListenerSet {

    public void unregister(Object listener) {
        removeListener(listener);
    }
}
