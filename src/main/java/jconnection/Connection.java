package jconnection;

/**
 * Listens to the session's connection events: the connection manager keeps the registered
 * listeners.
 */
public interface Connection {
}
