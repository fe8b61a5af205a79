package rallero;

import obtator.jconnection.DisconnectReason;

/** Told when the connection of a data service comes up, comes back or goes down. */
public interface ConnectionObserver {

    void onConnect();

    /**
     * Called when a lost connection comes back, as distinct from the first connect.
     */
    void onReconnect();

    void onDisconnect(DisconnectReason reason);
}
