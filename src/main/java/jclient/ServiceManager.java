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

    private final List<ServiceListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<ServiceType> available = EnumSet.noneOf(ServiceType.class);

    public void addListener(ServiceListener listener) {
        if (listener != null && !listeners.contains(listener))
            listeners.add(listener);
    }

    /** Drops a client of the services, and its listener if it registered one. */
    public void removeClient(Object client) {
        listeners.remove(client);
    }

    /** Whether the service is connected and can take requests. */
    public synchronized boolean isAvailable(ServiceType type) {
        return available.contains(type);
    }

    public synchronized void setAvailable(ServiceType type, boolean isAvailable) {
        if (isAvailable)
            available.add(type);
        else
            available.remove(type);
    }
}
