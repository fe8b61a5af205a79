package jconnection.service;

/**
 * Listens to a data service: the service manager keeps the registered listeners.
 */
public interface ServiceListener {

    /** The service of the type changed its state; the status is the overall state of the services. */
    void onServiceStatus(rallero.AllServiceStatus status, ServiceType service);
}
