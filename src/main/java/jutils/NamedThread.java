package jutils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A thread whose name carries a sequence number, so threads started from the same place can be
 * told apart in the log.
 */
public class NamedThread extends Thread {
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    public NamedThread(String name) {
        super(formatName(name));
    }

    public NamedThread(Runnable task, String name) {
        super(task, formatName(name));
    }

    public NamedThread(String name, ThreadGroup group) {
        super(group, formatName(name));
    }

    /** The name followed by the next sequence number, e.g. Loader-3. */
    public static String formatName(String name) {
        // One counter serves all names, so numbers rise across names too. Loader-1 may be followed
        // by Worker-2, and no two threads share a number.
        return name + "-" + SEQUENCE.incrementAndGet();
    }

    private final Object pause = new Object();

    /**
     * Waits the given time; false when the thread was interrupted meanwhile, so the caller stops.
     * An early release ends the wait too.
     */
    protected boolean sleepFor(long millis) {
        // wait needs the monitor. The private lock means only release can wake the wait early.
        synchronized (pause) {
            try {
                pause.wait(millis);
            } catch (InterruptedException e) {
                // Catching the exception cleared the interrupt flag, so it is set again for the
                // caller and later checks.
                interrupt();
                return false;
            }
        }
        // Both a timeout and a release end up here. Only an interrupt makes the result false.
        return !isInterrupted();
    }

    /** Ends a wait in sleepFor at once. */
    protected void release() {
        synchronized (pause) {
            pause.notifyAll();
        }
    }
}
