package jutils.thread;

import java.util.TimerTask;

/**
 * Interrupts a monitor's work when its time is up.
 */
class TimeoutTask extends TimerTask {
    private final TimedThreadMonitor monitor;

    TimeoutTask(TimedThreadMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        TimedThreadMonitor.cancelIfRunningOf(monitor);
    }
}
