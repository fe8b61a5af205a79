package obtator.jutils;

/**
 * Watches the system clock and drops the time offset when the user changes the clock.
 */
class ClockThread extends Thread {
    ClockThread(String name) {
        super(name);
        // Daemon, so the monitor never keeps the JVM from exiting.
        setDaemon(true);
    }

    @Override
    public void run() {
        TimeClock.startMonitor();
    }
}
