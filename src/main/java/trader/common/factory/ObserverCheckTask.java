package trader.common.factory;

/** Has every component of the factory check its observers. */
class ObserverCheckTask implements Runnable {
    private final ApplicationFactory factory;

    ObserverCheckTask(ApplicationFactory factory) {
        this.factory = factory;
    }

    @Override
    public void run() {
        // All the work is left to the factory, and the task only carries the reference.
        ApplicationFactory.checkObserversOf(factory);
    }
}
