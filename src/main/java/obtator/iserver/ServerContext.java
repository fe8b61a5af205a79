package obtator.iserver;

import java.util.Timer;

import jutils.thread.SnoozeTimer;
import obtator.jutils.thread.DelayedTask;

/**
 * State of the process when it runs as a server without its own desktop; a desktop start leaves
 * it inactive.
 */
public class ServerContext {
    /**
     * The one instance for the process, created when the class loads.
     */
    private static final ServerContext INSTANCE = new ServerContext();

    /**
     * Each thread sees only its own label, which is null unless set on that thread.
     */
    private final ThreadLocal<String> threadLabel = new ThreadLocal<>();
    /**
     * Volatile so readers on other threads see the latest value without taking a lock.
     */
    private volatile boolean active;
    private volatile boolean serverMode;
    private volatile boolean queueThreadFlag;
    /**
     * Created on first use in createDelayedTask, under that method's lock.
     */
    private Timer timer;

    public static ServerContext getInstance() {
        return INSTANCE;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isServerMode() {
        return serverMode;
    }

    public boolean getQueueThreadFlag() {
        return queueThreadFlag;
    }

    public void setQueueThreadFlag(boolean queueThreadFlag) {
        this.queueThreadFlag = queueThreadFlag;
    }

    public boolean hasThreadLabel() {
        return threadLabel.get() != null;
    }

    public String getThreadLabel() {
        return threadLabel.get();
    }

    /** A delayed task on the server's own timer. */
    public synchronized DelayedTask createDelayedTask(Runnable runnable, int delayMs, boolean startNow, int periodMs) {
        if (timer == null) {
            // A daemon thread, so the timer never keeps the process alive. One timer serves every
            // task.
            timer = new Timer("ServerScheduler", true);
        }
        return new SnoozeTimer(runnable, delayMs, startNow, periodMs, timer) {
        };
    }
}
