package obtator.jconnection;

/**
 * Finishes a disconnect outside the connection's lock.
 */
class DisconnectedEventThread extends Thread {
    private final Connection connection;
    /**
     * The cause of the disconnect, handed on unchanged.
     */
    private final DisconnectDetails details;

    DisconnectedEventThread(Connection connection, String name, DisconnectDetails details) {
        super(name);
        this.connection = connection;
        this.details = details;
        // Daemon, so finishing a disconnect never holds the process open.
        setDaemon(true);
    }

    @Override
    public void run() {
        connection.onDisconnectedUnsynced(details);
    }
}
