package jclient;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import jconnection.service.ServiceListener;
import jconnection.service.ServiceType;

/**
 * Returned by {@link AppContext#getServiceManager()}: keeps the listeners of the data services
 * and which services are available.
 */
public class ServiceManager {

    /**
     * Copy-on-write, so setAvailable can loop over the listeners without a lock while others are
     * added or removed.
     */
    private final List<ServiceListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<ServiceType> available = EnumSet.noneOf(ServiceType.class);

    /** Adds the listener; it is told at once of each service that is already available. */
    public void addListener(ServiceListener listener) {
        // A listener already present is not added twice and gets no replay.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            // The new listener hears once about each service already available, with the status
            // current now.
            for (ServiceType type : availableTypes()) {
                listener.onServiceStatus(rallero.AllServiceStatus.currentStatus(), type);
            }
        }
    }

    private synchronized Set<ServiceType> availableTypes() {
        // Returns a copy, so the replay loop runs outside the lock.
        return available.isEmpty() ? EnumSet.noneOf(ServiceType.class) : EnumSet.copyOf(available);
    }

    /** Drops a client of the services, and its listener if it registered one. */
    public void removeClient(Object client) {
        listeners.remove(client);
    }

    /** Whether the service is connected and can take requests. */
    public synchronized boolean isAvailable(ServiceType type) {
        return available.contains(type);
    }

    /** Records the state of the service and tells the listeners when it changed. */
    public void setAvailable(ServiceType type, boolean isAvailable) {
        boolean changed;
        synchronized (this) {
            // add and remove return whether the set changed, so reporting an unchanged state tells
            // nobody.
            changed = isAvailable ? available.add(type) : available.remove(type);
        }
        if (!changed)
            return;
        rallero.AllServiceStatus status = rallero.AllServiceStatus.currentStatus();
        // Called outside the lock, and every listener gets the same status snapshot.
        for (ServiceListener listener : listeners) {
            listener.onServiceStatus(status, type);
        }
    }
}
