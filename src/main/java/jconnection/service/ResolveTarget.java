package jconnection.service;

/**
 * Runs when the pause before the next native connection attempt is over.
 */
class ResolveTarget implements Runnable {
    private final ServiceConnection connection;

    ResolveTarget(ServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        // The retry logic stays in ServiceConnection; this only carries the connection.
        ServiceConnection.runNativeFuse(connection);
    }
}
