package trader.common.factory;

/**
 * Runs the factory's disconnect handling on the AWT thread, and marks the factory as not
 * started, so that the next restore checks the observers again.
 */
class DisconnectTask implements Runnable {
    private final ApplicationFactory factory;

    DisconnectTask(ApplicationFactory factory) {
        this.factory = factory;
    }

    @Override
    public void run() {
        ApplicationFactory.dispatchDisconnect(factory);
        // The flag is cleared only after the disconnect handling, so that handling still runs
        // while the factory counts as started.
        ApplicationFactory.setStartedOf(factory, false);
    }
}
