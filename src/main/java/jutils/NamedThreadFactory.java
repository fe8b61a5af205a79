/*
 * Hands out NamedThread instances that share a fixed prefix and are created non-daemon at normal
 * priority, and uses this factory for one shared cached pool and for scheduled pools made on
 * demand. It also wraps Swing one-shot timers, and its main opens a small frame and starts such a
 * timer.
 */
package jutils;

import java.awt.event.ActionListener;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.Timer;

public class NamedThreadFactory implements ThreadFactory {
    private final String prefix;
    
    /**
     * Shared cached pool; the unconfigurable wrapper stops callers from changing its settings, and
     * its threads are non-daemon, so busy pool threads keep the JVM running.
     */
    public static final ExecutorService commonPool = Executors.unconfigurableExecutorService(
        Executors.newCachedThreadPool(new NamedThreadFactory("CommonPool")) );
    
    public NamedThreadFactory(String prefix) {
        this.prefix = prefix;
    }
    public Thread newThread(Runnable run) {
        NamedThread thread = new NamedThread( run, this.prefix );
        // Set explicitly so pool threads never inherit daemon status from the creating thread.
        thread.setDaemon( false );
        thread.setPriority(Thread.NORM_PRIORITY);
        return thread;
    }
    /**
     * Each call builds a new pool that the caller owns and must shut down.
     */
    public static ScheduledExecutorService newScheduledPool(int corePoolSize, String prefix) {
        return Executors.newScheduledThreadPool(corePoolSize, new NamedThreadFactory(prefix));
    }
    
    /**
     * The Swing Timer calls the listener on the event dispatch thread after delay milliseconds,
     * and setRepeats(false) makes it fire only once.
     */
    public static void startOneShotTimer(int delay, final ActionListener listener) {
        Timer timer = new Timer(delay, listener );
        timer.setRepeats( false );
        timer.start();
    }
    
    public static void runSchedulerTest(String[] args) {
        ScheduledTestTask task = new ScheduledTestTask();
        // The task runs once, one second later; the pool is neither kept nor shut down here.
        NamedThreadFactory.newScheduledPool(1, "test").schedule(task, 1, TimeUnit.SECONDS);
    }

    static public void main(String[] args) { 
        JFrame f = new JFrame();
        f.setSize(200, 200);
        f.setVisible(true);
        int delay = 1000;
        TimerListener listener2 = new TimerListener();
        Timer timer = new Timer( delay, listener2 ); 
        timer.setRepeats( false );
        timer.start();
      }
}
