package jconnection;

/**
 * Listens to the session's connection: the connection manager keeps the registered listeners.
 */
public interface ConnectionListener {
}
