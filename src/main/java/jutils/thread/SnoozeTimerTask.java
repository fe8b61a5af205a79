package jutils.thread;

import java.util.TimerTask;

/**
 * The timer task of a SnoozeTimer: runs its task unless a run is still in progress; a single
 * (non periodic) timer is done after its run.
 */
class SnoozeTimerTask extends TimerTask {
    private final SnoozeTimer timer;

    SnoozeTimerTask(SnoozeTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        // A firing that comes while the previous run is still going is skipped.
        if (SnoozeTimer.isRunning(timer)) {
            return;
        }
        SnoozeTimer.setRunning(timer, true);
        try {
            timer.run();
        } catch (Throwable th) {
            jutils.StringUtils.logException(th);
        } finally {
            SnoozeTimer.setRunning(timer, false);
        }
        if (!SnoozeTimer.isScheduled(timer)) {
            cancel();
        }
    }
}
