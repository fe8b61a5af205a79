package jutils.thread;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A flag shared between threads.
 */
public class Latch {
    private final AtomicBoolean set = new AtomicBoolean();

    /** Sets the flag; true when this call changed it. */
    public boolean set(boolean value) {
        // A repeated value returns false: set(true) twice gives true, then false.
        return set.compareAndSet(!value, value);
    }

    public boolean isSet() {
        return set.get();
    }
}
