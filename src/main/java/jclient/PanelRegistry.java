package jclient;

/**
 * Returned by {@link AppContext#getPanelRegistry()}.
 */
public class PanelRegistry extends ListenerSet {

    /** The panels registered under their instance id. */
    private final java.util.Map<String, Object> panels = new java.util.HashMap<>();

    public void register(String id, Object panel) {
        // Guarded by the map itself rather than by this registry.
        synchronized (panels) {
            panels.put(id, panel);
        }
    }

    /** Removes the listener, or the panel registered under the id. */
    public void unregister(Object listener) {
        // One argument serves both roles: it is removed as a listener and as a panel id.
        removeListener(listener);
        synchronized (panels) {
            panels.remove(listener);
        }
    }
}
