package jutils.thread;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Lets one caller through: setOnce is true for the call that changes the flag.
 */
public class OnceFlag {
    private final AtomicBoolean done = new AtomicBoolean();

    /** Sets the flag; true when this call changed it, so only the first setter gets true. */
    public boolean setOnce(boolean value) {
        // setOnce(false) succeeds only while the flag is set, and clears it again.
        return done.compareAndSet(!value, value);
    }
}
