package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import trader.portfolio.Connection;

/**
 * The views refreshed when the connection to the server comes or goes.
 */
public class ConnectionListeners {

    /**
     * Copy-on-write, so a view may add or remove itself during refreshAll. The loop runs over the
     * list as it was when the loop started.
     */
    private final List<Connection> connections = new CopyOnWriteArrayList<Connection>();

    public void addConnection(Connection connection) {
        // A connection already present is not added again, so each view is refreshed once per
        // call.
        if (!connections.contains(connection)) {
            connections.add(connection);
        }
    }

    public void removeConnection(Connection connection) {
        connections.remove(connection);
    }

    /** Tells every registered view to refresh. */
    private final List<jconnection.ConnectionListener> listeners = new CopyOnWriteArrayList<jconnection.ConnectionListener>();

    /** Registers a listener told when the session's connection comes or goes. */
    public void addListener(jconnection.ConnectionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(jconnection.ConnectionListener listener) {
        listeners.remove(listener);
    }

    void fireConnectionChanged(boolean connected) {
        // Listeners are told in the order they were added. An exception from one ends the loop for
        // those after it.
        for (jconnection.ConnectionListener listener : listeners) {
            if (connected) {
                listener.onConnected();
            } else {
                listener.onDisconnected();
            }
        }
    }

    void refreshAll() {
        for (Connection connection : connections) {
            connection.refresh();
        }
    }
}
