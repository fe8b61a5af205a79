package jconnection;

/**
 * Listens to the status of the data services: the connection manager keeps the registered
 * listeners.
 */
public interface ServiceListener {
}
