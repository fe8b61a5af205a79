package jconnection.service;

/**
 * Listens to a data service: the service manager keeps the registered listeners.
 */
public interface ServiceListener {
}
