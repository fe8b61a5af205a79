package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import trader.portfolio.Connection;

/**
 * The views refreshed when the connection to the server comes or goes.
 */
public class ConnectionListeners {

    private final List<Connection> connections = new CopyOnWriteArrayList<Connection>();

    public void addConnection(Connection connection) {
        if (!connections.contains(connection)) {
            connections.add(connection);
        }
    }

    public void removeConnection(Connection connection) {
        connections.remove(connection);
    }

    /** Tells every registered view to refresh. */
    void refreshAll() {
        for (Connection connection : connections) {
            connection.refresh();
        }
    }
}
