package feature.analystaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import feature.analystaction.data.AnalystActionSession;

/**
 * The service's sessions, one per nav context.
 */
class AnalystActionCacheAccess {

    final AnalystActionService service;
    /**
     * Keyed by nav context, so region and period alone pick the session. Every access holds this
     * map's own monitor.
     */
    private final Map sessions = new HashMap();

    AnalystActionCacheAccess(AnalystActionService service, Object marker) {
        this.service = service;
    }

    static AnalystActionSession get(AnalystActionCacheAccess cache, AnalystActionNavContext navContext) {
        synchronized (cache.sessions) {
            return (AnalystActionSession) cache.sessions.get(navContext);
        }
    }

    static void put(AnalystActionCacheAccess cache, AnalystActionNavContext navContext, AnalystActionSession session) {
        synchronized (cache.sessions) {
            cache.sessions.put(navContext, session);
        }
    }

    static void remove(AnalystActionCacheAccess cache, AnalystActionNavContext navContext) {
        synchronized (cache.sessions) {
            cache.sessions.remove(navContext);
        }
    }

    /** Sends the request of every cached session again, as after a reconnect. */
    static void reRequestAll(AnalystActionCacheAccess cache) {
        // Iterates a snapshot, so callBuildRequest can add or remove sessions without a
        // ConcurrentModificationException and without holding the lock.
        for (Iterator it = cache.copy().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            AnalystActionService.callBuildRequest(cache.service, (AnalystActionNavContext) entry.getKey(),
                    (AnalystActionSession) entry.getValue());
        }
    }

    /**
     * The requests in flight are lost with the connection: the sessions forget their request ids
     * but stay cached, to be requested again on the next connect.
     */
    void cancelAll() {
        // Works on a snapshot, so no lock is held while sessions are changed.
        for (Iterator it = copy().iterator(); it.hasNext();) {
            ((AnalystActionSession) ((Map.Entry) it.next()).getValue()).setStatusMessage(null);
        }
    }

    private List copy() {
        synchronized (sessions) {
            // Copies the map before taking its entries, so they neither write through to nor
            // follow the live map.
            return new ArrayList(new HashMap(sessions).entrySet());
        }
    }
}
