package jconnection.service;

/**
 * Runs when the pause before the next ccp connection attempt is over.
 */
class FieldValue implements Runnable {
    private final ServiceConnection connection;

    FieldValue(ServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        // The retry logic stays in ServiceConnection; this only carries the connection.
        ServiceConnection.runCcpFuse(connection);
    }
}
