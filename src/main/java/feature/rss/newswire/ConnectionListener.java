/*
 * Observer for one data service link that records whether the link is up. On each connect or
 * disconnect it reports the service, its subscribed flag and the new state to
 * ConnectionManager.updateConnection. The static package helpers expose the service, state and
 * flag.
 */
package feature.rss.newswire;

import obtator.jconnection.DisconnectReason;

final class ConnectionListener implements rallero.ConnectionObserver {

    /**
     * Stored inverted: true while disconnected, which is also the starting state, and isConnected
     * negates it under the same lock that the callbacks use.
     */
    private boolean connected;
    private final boolean subscribed;
    private final jconnection.service.DataService service;
    final ConnectionManager manager;

    private boolean isSubscribed() {
        return subscribed;
    }

    public ConnectionListener(final ConnectionManager manager, final jconnection.service.DataService service, final boolean subscribed) {
        this.manager = manager;
        connected = true;
        this.service = service;
        this.subscribed = subscribed;
    }

    public void onConnect() {
        synchronized (this) {
            connected = false;
        }
        // Runs after the synchronized block ends, so the manager is called without holding this
        // listener's monitor.
        ConnectionManager.updateConnection(manager, service, subscribed, true);
    }

    public void onReconnect() {}

    public void onDisconnect(final DisconnectReason reason) {
        synchronized(this) {
            connected = true;
        }
        ConnectionManager.updateConnection(manager, service, subscribed, false);
    }

    private boolean isConnected() {
        synchronized (this) {
            return !connected;
        }
    }

    static jconnection.service.DataService serviceOf(ConnectionListener l) {
        return l.service;
    }

    static boolean isConnectedOf(ConnectionListener l) {
        return l.isConnected();
    }

    static boolean isSubscribedOf(ConnectionListener l) {
        return l.isSubscribed();
    }

}
