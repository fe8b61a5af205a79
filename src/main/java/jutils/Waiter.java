package jutils;

import java.util.concurrent.CountDownLatch;

/**
 * Lets one thread wait for another's yes/no result.
 */
public class Waiter {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile boolean result;

    public void signal(boolean value) {
        result = value;
        done.countDown();
    }

    /** Blocks until signalled; false when interrupted. */
    public boolean await() {
        try {
            done.await();
            return result;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
