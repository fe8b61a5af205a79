package trader.common.factory;

/** Runs once the settings are restored: from then on the factory is active. */
class StartupTask implements Runnable {
    private final ApplicationFactory factory;

    StartupTask(ApplicationFactory factory) {
        this.factory = factory;
    }

    @Override
    public void run() {
        // The task only ever sets the factory active and never turns it back off.
        factory.setActive(true);
    }
}
