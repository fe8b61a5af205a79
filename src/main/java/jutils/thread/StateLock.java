package jutils.thread;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A flag taken by the first caller that tries.
 */
public class StateLock {
    private final AtomicBoolean held;

    public StateLock(boolean held) {
        this.held = new AtomicBoolean(held);
    }

    /** Sets the state; true when this call changed it (e.g. took the lock). */
    public boolean tryAcquire(boolean value) {
        // tryAcquire(false) succeeds only while held, so it also releases; release() clears
        // whatever the state.
        return held.compareAndSet(!value, value);
    }

    public boolean isHeld() {
        return held.get();
    }

    public void release() {
        held.set(false);
    }
}
