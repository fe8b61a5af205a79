package jclient;

/**
 * Returned by {@link AppContext#getDataRegistry()}.
 */
public class DataRegistry extends ListenerSet {

    private final java.util.Map<String, Object> named = new java.util.HashMap<String, Object>();

    /** Registers the data client under the name. */
    public synchronized void register(String name, Object client) {
        // A second client under the same name replaces the first, and the first stops being a
        // listener.
        Object old = named.put(name, client);
        if (old != null) {
            removeListener(old);
        }
        addListener(client);
    }

    /** The data client registered under the name, or null. */
    public synchronized Object get(String name) {
        return named.get(name);
    }

    /** Unregisters the listener, or the client registered under the name given. */
    public synchronized void unregister(Object listener) {
        // A String is taken as a name; when no client has that name, the string itself is removed
        // as a listener.
        Object client = listener instanceof String ? named.remove(listener) : null;
        removeListener(client != null ? client : listener);
    }
}
