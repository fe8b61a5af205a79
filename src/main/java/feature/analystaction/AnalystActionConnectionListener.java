package feature.analystaction;

import jconnection.Connection;

import obtator.jconnection.DisconnectReason;

/**
 * Registered with the connection manager; hands the connection events on to the service.
 */
class AnalystActionConnectionListener implements Connection {

    final AnalystActionService service;

    AnalystActionConnectionListener(AnalystActionService service, Object marker) {
        this.service = service;
    }

    /**
     * Each event goes straight to the service, on the thread that delivers it.
     */
    public void onConnected() {
        service.onConnected();
    }

    public void onDisconnected(DisconnectReason reason) {
        service.onDisconnected(reason);
    }

    public void onIdle() {
        service.onIdle();
    }
}
