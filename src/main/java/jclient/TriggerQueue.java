package jclient;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sets off the active triggerables added to it at a fixed pace, on its own thread; one that is
 * no longer active is dropped, one that is still busy is skipped for that run.
 */
public class TriggerQueue {
    /** The time between two runs, in milliseconds. */
    public static final int PERIOD_MS = 500;

    private final List<Triggerable> triggerables = new CopyOnWriteArrayList<Triggerable>();
    private Timer timer;

    public synchronized void add(Triggerable triggerable) {
        // A triggerable already held is not added again, so it is set off at most once per run.
        if (!triggerables.contains(triggerable)) {
            triggerables.add(triggerable);
        }
        // One daemon timer is made on the first add and then kept. Being a daemon, it does not
        // keep the application running.
        if (timer == null) {
            timer = new Timer("TriggerQueue", true);
            timer.schedule(new TimerTask() {
                public void run() {
                    runOnce();
                }
            }, PERIOD_MS, PERIOD_MS);
        }
    }

    private void runOnce() {
        // The copy-on-write list is iterated as a snapshot, so removing an entry here does not
        // disturb the loop.
        for (Triggerable triggerable : triggerables) {
            if (!triggerable.isActive()) {
                triggerables.remove(triggerable);
            } else if (!triggerable.isBusy()) {
                try {
                    triggerable.trigger();
                } catch (RuntimeException e) {
                    jutils.StringUtils.logException("Trigger failed", e);
                }
            }
        }
    }
}
