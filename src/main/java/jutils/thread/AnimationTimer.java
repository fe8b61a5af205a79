/*
 * Repeats a Runnable at a fixed rate, with each tick passed through SwingUtilities.invokeLater.
 * All instances share one lazily created timer. start replaces the scheduled DataPublisher task,
 * postToEdt queues a Level1Type on the event queue, and runTask calls the task. The running flag
 * is written and read under the instance lock and checked both before queueing and before running,
 * so with OrderManager.mode 0 a stopped timer does nothing on later ticks.
 */
package jutils.thread;

import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

import jutils.StringUtils;
import jutils.async.NamedTimer;

public class AnimationTimer implements TickBase {
    private static Timer timer;
    private final Runnable task;
    private final long periodMs;
    private TimerTask timerTask;
    private volatile boolean running = false;

    /**
     * The class-level lock keeps two first callers from creating two timers.
     */
    private static synchronized Timer getTimer() {
        Timer current = timer;
        if (OrderManager.mode == 0) {
            if (timer == null) {
                timer = new NamedTimer("ThreadAnimationHandler");
            }

            current = timer;
        }

        return current;
    }

    public AnimationTimer(Runnable task, int periodMs) {
        this.task = task;
        this.periodMs = (long) periodMs;
        // A task exists from construction, so stop() before start() has something to cancel.
        this.timerTask = new DataPublisher(this, null);
    }

    public void start() {
        this.stop();
        synchronized (this) {
            this.running = true;
        }

        // A cancelled TimerTask cannot be scheduled again, so each start() builds a new one after
        // cancelling the old.
        this.timerTask = new DataPublisher(this, null);

        try {
            // The first tick comes after one period, then ticks repeat every periodMs at a fixed
            // rate. Failures such as scheduling on a cancelled timer are logged.
            getTimer().scheduleAtFixedRate(this.timerTask, this.periodMs, this.periodMs);
        } catch (Exception e) {
            StringUtils.logException(e);
        }

    }

    public void stop() {
        synchronized (this) {
            this.running = false;
        }

        this.timerTask.cancel();
    }

    private void postToEdt() {
        synchronized (this) {
            if (OrderManager.mode == 0 && !this.running) {
                return;
            }
        }

        SwingUtilities.invokeLater(new Level1Type(this));
    }

    private void runTask() {
        synchronized (this) {
            // Checked here as well as in postToEdt: with mode 0, whichever of the two runs after
            // stop() returns without going further.
            if (OrderManager.mode == 0 && !this.running) {
                return;
            }
        }

        this.task.run();
    }

    static void invokeRunTask(AnimationTimer timer) {
        timer.runTask();
    }

    static void postTask(AnimationTimer timer) {
        timer.postToEdt();
    }
}
