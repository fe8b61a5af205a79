package jconnection;

import java.util.ArrayList;
import java.util.List;

import jconnection.service.HistoryRequest;
import jconnection.service.SearchMode;
import jconnection.service.ServiceType;

/**
 * The data services the session's connection offers: for each routing pattern, the service that
 * answers requests matching it.
 */
public class ServiceConnection {
    /**
     * patterns and services are parallel lists: entry i of one pairs with entry i of the other.
     * Both change only together, under the lock.
     */
    private final List<HistoryRequest> patterns = new ArrayList<HistoryRequest>();
    private final List<ServiceType> services = new ArrayList<ServiceType>();
    /**
     * Volatile, so a flag set on one thread is seen by readers that hold no lock.
     */
    private volatile boolean participationMonitorEnabled;

    /** Whether the connection serves participation monitor data for bonds. */
    public boolean isParticipationMonitorEnabled() {
        return participationMonitorEnabled;
    }

    public void setParticipationMonitorEnabled(boolean participationMonitorEnabled) {
        this.participationMonitorEnabled = participationMonitorEnabled;
    }

    private java.util.concurrent.ExecutorService dispatcher;

    /** Runs the task on the connection's dispatch thread, after the tasks submitted before it. */
    public synchronized void submit(Runnable task) {
        // Made on the first submit. The single thread keeps tasks in submission order, and as a
        // daemon it does not keep the JVM alive.
        if (dispatcher == null) {
            dispatcher = java.util.concurrent.Executors.newSingleThreadExecutor(new java.util.concurrent.ThreadFactory() {
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "ServiceConnection");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        dispatcher.execute(task);
    }

    /** Whether the session is connected (the session keeps that state). */
    public boolean isConnected() {
        return jclient.AppContext.getInstance().isConnected();
    }

    /** Requests matching the pattern go to the service. */
    public synchronized void addRoute(HistoryRequest pattern, ServiceType service) {
        patterns.add(pattern);
        services.add(service);
    }

    public synchronized boolean hasService(ServiceType service) {
        return services.contains(service);
    }

    /** The service that answers the request, or null when no route matches it. */
    public synchronized ServiceType getService(HistoryRequest request) {
        for (int i = 0; i < patterns.size(); i++) {
            // Routes are tried in the order added, so the first matching pattern shadows any later
            // overlapping ones.
            if (SearchMode.NOT_USED.matchesRequest(request, patterns.get(i))) {
                return services.get(i);
            }
        }
        return null;
    }
}
