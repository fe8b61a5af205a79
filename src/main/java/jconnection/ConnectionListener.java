package jconnection;

/**
 * Listens to the session's connection: the connection manager keeps the registered listeners.
 */
public interface ConnectionListener {

    /** The session's connection came up; listeners that care override it. */
    default void onConnected() {
    }

    /** The session's connection went down; listeners that care override it. */
    default void onDisconnected() {
    }
}
