package jclient.page;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import jclient.AppContext;
import jclient.TablePage;

import talrenex.history.OrderEventListener;
import talrenex.history.OrderHistory;

/**
 * Collects the completed event types of the orders of a table: all of them, and those of orders
 * that were canceled or still wait for their completion. Its listener hears the order events and
 * refreshes the toolbar buttons of the history.
 */
public class CompletedEventCollector {

    final TablePage table;
    final OrderHistory m_history;
    /**
     * Both sets are synchronized; iterating one still has to hold its lock, as the getters below
     * do.
     */
    final Set m_eventTypes = Collections.synchronizedSet(new HashSet());
    final Set m_canceledEventTypes = Collections.synchronizedSet(new HashSet());
    private final OrderEventListener listener = new CompletedEventListener(this);

    public CompletedEventCollector(TablePage table, OrderHistory history) {
        this.table = table;
        this.m_history = history;
    }

    public OrderEventListener getListener() {
        return listener;
    }

    public Set getEventTypes() {
        synchronized (m_eventTypes) {
            // The copy is made under the set's lock, and callers get a snapshot they may change
            // freely.
            return new HashSet(m_eventTypes);
        }
    }

    public Set getCanceledEventTypes() {
        synchronized (m_canceledEventTypes) {
            return new HashSet(m_canceledEventTypes);
        }
    }

    /**
     * The two sets are cleared one after the other, not at once; a reader between the calls can
     * see one empty and the other not.
     */
    public void clear() {
        m_eventTypes.clear();
        m_canceledEventTypes.clear();
    }

    static AppContext getAppContext() {
        return AppContext.getInstance();
    }
}
