/*
 * Runs a task on a private daemon NamedTimer. schedule queues a first run at once, and after each
 * run runTask asks rescheduleTask for the next one after the stored delay. cancelScheduled sets
 * the cancelled flag, which stops that chain. Most state changes go through the instance monitor.
 */
package jutils;

import java.util.Timer;
import java.util.TimerTask;

import jutils.async.NamedTimer;

/**
 * Runs a task on its own timer: once right after scheduling, then again
 * after each run with the given delay, until cancelled
 *
 */
public class SuccessiveTask {
    private final String name;
    private Timer timer;
    private final Runnable task;
    private TimerTask scheduledTask = null;
    private long delay;
    private boolean running = false;
    private boolean cancelled = false;
   
    public SuccessiveTask( String name, Runnable task) {
        this.name = name;
        this.task = task;
        timer = createTimer();
    };
    
    private Timer createTimer() {
        return new NamedTimer( this.name, true );
    }
    
    public synchronized void schedule(long delay) {
        this.delay = delay;
        // Cancels any pending run first, so calling schedule again replaces the chain rather than
        // adding a second one; cancelled is cleared afterwards because cancelScheduled sets it.
        cancelScheduled();
        cancelled = false;
        scheduledTask = new RunTask( this );
        try {
            timer.schedule( scheduledTask, 0 );
        } catch (IllegalStateException ex) {
            StringUtils.logWithMessage(" SuccesssiveTask - ", ex);
            timer  = createTimer();
            timer.schedule( scheduledTask, 0 );
        }
    }
    
    public synchronized void cancelScheduled() {
        if (scheduledTask != null) {
            scheduledTask.cancel();
            scheduledTask = null;
            cancelled = true;
        }
    }
    
    public boolean isRunning() {
        return running;
    }
    
    public synchronized boolean isScheduled() {
        return (scheduledTask != null);
    }
       
    private synchronized void rescheduleTask() {
        // Outside debug mode, a fresh ScheduleTask is made unless the chain was cancelled, in
        // which case nothing more is queued.
        if (!StringUtils.debugMode) {
            if (!cancelled) {
                scheduledTask = new ScheduleTask( this );
            } else {
                return;
            }
        } 
        timer.schedule( scheduledTask, delay );
    }
    
    /**
     * Exceptions from the task are logged and do not end the chain; running is true only while
     * task.run executes.
     */
    private void runTask() { 
        try {
            running = true;
            task.run();
        } catch (Exception ex) {
            StringUtils.logThrowable(ex);
        } finally {
            running = false;
        }
        scheduledTask = null;
        //** create new task
        rescheduleTask();
    }
    
    /**
     * Static hook through which timer tasks in this package reach the private runTask.
     */
    static void runTaskOf( SuccessiveTask successiveTask ) { 
        successiveTask.runTask();
    }
    
}
