package feature.contract;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Timer;

import jclient.IObservedEcClient.ClientType;

/**
 * The contracts of the session's clients (portfolio, monitors and others), filtered by client
 * type. The clients publish their contracts; subclasses say which types count; the listeners
 * are told the contracts of the visible types, a delay after the last change.
 */
public abstract class ContractFilter {

    /** The contracts each client type published last, shared by all filters. */
    private static final Map<ClientType, Set> PUBLISHED = new EnumMap<ClientType, Set>(ClientType.class);
    /**
     * A copy-on-write list, so publish can walk it while filters are made or destroyed.
     */
    private static final Collection<ContractFilter> FILTERS = new CopyOnWriteArrayList<ContractFilter>();

    private final Collection<ContractListener> listeners = new CopyOnWriteArrayList<ContractListener>();
    private final Map<ClientType, Set> contracts = new EnumMap<ClientType, Set>(ClientType.class);
    private Timer timer;

    protected ContractFilter() {
        // Every filter enters the shared list here and stays in it, still taking published
        // contracts, until destroy is called.
        FILTERS.add(this);
    }

    /** A client publishes its contracts; every filter that shows the type takes them. */
    public static void publish(ClientType type, Collection published) {
        synchronized (PUBLISHED) {
            // The published collection is copied, so later changes to the caller's collection do
            // not show.
            PUBLISHED.put(type, new HashSet(published));
        }
        for (ContractFilter filter : FILTERS) {
            // With the default isVisible the two tests agree; a subclass may widen either one.
            if (filter.isVisible(type) || filter.supportsType(type)) {
                // The type's set is taken before the listeners are told, so they see the new
                // contracts.
                filter.dispatchType(type);
                filter.dispatch(type);
            }
        }
    }

    private static Set publishedOf(ClientType type) {
        synchronized (PUBLISHED) {
            Set set = PUBLISHED.get(type);
            // Always a fresh set, empty for a type never published, so callers can use it outside
            // the lock.
            return set == null ? new HashSet() : new HashSet(set);
        }
    }

    /** How long the listeners are told after the last change. */
    protected int getDelayMs() {
        // Zero makes dispatch tell the listeners at once, on the publishing thread.
        return 0;
    }

    /** True for a type whose contracts always count. */
    protected boolean supportsType(ClientType type) {
        return true;
    }

    /** True for a type whose contracts count now. */
    protected boolean isVisible(ClientType type) {
        return supportsType(type);
    }

    public void register(ContractListener listener) {
        listeners.add(listener);
    }

    public void unregister(ContractListener listener) {
        listeners.remove(listener);
    }

    public void destroy() {
        FILTERS.remove(this);
        listeners.clear();
        synchronized (contracts) {
            contracts.clear();
        }
        // Stopping the timer drops a notification that is still pending.
        if (timer != null) {
            timer.stop();
        }
    }

    /** Forgets the contracts taken so far. */
    protected void reset() {
        synchronized (contracts) {
            contracts.clear();
        }
    }

    /** Takes the contracts the clients of the type published. */
    protected void dispatchType(ClientType type) {
        Set set = publishedOf(type);
        synchronized (contracts) {
            contracts.put(type, set);
        }
    }

    /** Takes the contracts of every type that counts. */
    protected void refreshAll() {
        for (ClientType type : ClientType.values()) {
            // ALL is never taken as a type of its own.
            if (type != ClientType.ALL && (supportsType(type) || isVisible(type))) {
                dispatchType(type);
            }
        }
    }

    /** Tells the listeners, after the delay, the contracts of the visible types (of all for ALL). */
    protected void dispatch(ClientType type) {
        int delay = getDelayMs();
        // Zero or less: the listeners are told right away, on the caller's thread.
        if (delay <= 0) {
            fire();
            return;
        }
        if (timer == null) {
            // The timer keeps the delay of its first creation; a later change of getDelayMs does
            // not reach it.
            timer = new Timer(delay, e -> fire());
            timer.setRepeats(false);
        }
        // Restarting merges changes that come within the delay into one notification, sent a delay
        // after the last, on the Swing event thread.
        timer.restart();
    }

    /** The contracts of the visible types. */
    public Set getContracts() {
        Set result = new HashSet();
        synchronized (contracts) {
            for (Iterator it = contracts.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                // Types taken earlier that no longer count stay in the map but are left out here.
                if (isVisible((ClientType) e.getKey()) || supportsType((ClientType) e.getKey())) {
                    result.addAll((Set) e.getValue());
                }
            }
        }
        return result;
    }

    private void fire() {
        // Every listener gets the same set instance.
        Set result = getContracts();
        for (ContractListener listener : listeners) {
            listener.contractsChanged(result);
        }
    }
}
