package jutils.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import jutils.NamedThread;
import jutils.StringUtils;

/**
 * A thread that runs the tasks posted to it one after another, in order. An exception of a task
 * goes to the thread's handler and the next task runs. The thread ends when interrupted.
 */
public class WorkerThread extends NamedThread {
    private final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
    private final Thread.UncaughtExceptionHandler handler;
    private final long pollMillis;

    public WorkerThread(String name, Thread.UncaughtExceptionHandler handler) {
        // A poll time of 0 makes the thread wait with take() until a task arrives.
        this(name, handler, 0);
    }

    private WorkerThread(String name, Thread.UncaughtExceptionHandler handler, long pollMillis) {
        super(name);
        this.handler = handler;
        this.pollMillis = pollMillis;
        // Daemon, so a worker waiting for tasks does not keep the JVM alive.
        setDaemon(true);
    }

    /** A started worker that wakes at least every pollMillis while it waits for tasks. */
    public static WorkerThread create(String name, int pollMillis) {
        WorkerThread thread = new WorkerThread(name, StringUtils.getExceptionHandler(), pollMillis);
        thread.start();
        return thread;
    }

    public void post(Runnable task) {
        tasks.add(task);
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            Runnable task;
            try {
                // With polling the loop wakes every pollMillis even when idle and checks the
                // interrupt flag.
                task = pollMillis > 0 ? tasks.poll(pollMillis, TimeUnit.MILLISECONDS) : tasks.take();
            } catch (InterruptedException e) {
                // An interrupt while waiting ends the thread; tasks still queued are not run.
                return;
            }
            if (task == null) {
                continue;
            }
            try {
                task.run();
            } catch (Throwable th) {
                handler.uncaughtException(this, th);
            }
        }
    }

    /** The number of tasks posted and not yet started. */
    public int getPendingCount() {
        return tasks.size();
    }
}
