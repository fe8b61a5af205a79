package jclient;

/**
 * Returned by {@link AppContext#getQueryManager()}.
 */
public class QueryManager extends ListenerSet {

    public void register(Object listener) {
        addListener(listener);
    }

    /** Forgets all registered queries. */
    public void clear() {
        for (Object listener : getListeners()) {
            removeListener(listener);
        }
    }
}
