package obtator.jconnection;

/**
 * Tells a connection, outside its lock, that it is connected.
 */
class ConnectedEventThread extends Thread {
    private final Connection connection;

    ConnectedEventThread(Connection connection, String name) {
        super(name);
        this.connection = connection;
        // Daemon, so a pending notice never keeps the process from exiting.
        setDaemon(true);
    }

    @Override
    public void run() {
        connection.onConnectedUnsynced();
    }
}
