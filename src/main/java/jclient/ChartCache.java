package jclient;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Chart data kept for reuse by the charts of a session; a refresh of all charts clears it.
 */
public class ChartCache extends ConcurrentHashMap<Object, Object> {

    private static final long serialVersionUID = 1L;

    /** Drops all kept data, so the charts load it again. */
    public void reset() {
        // Being a concurrent map, the charts can read it on other threads while it is cleared.
        clear();
    }
}
