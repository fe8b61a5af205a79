package jutils.thread;

/**
 * Runs a monitor's work on the executor.
 */
class WorkRunner implements Runnable {
    private final TimedThreadMonitor monitor;

    WorkRunner(TimedThreadMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        TimedThreadMonitor.runWorkOf(monitor);
    }
}
