package jutils;

/**
 * A boolean shared between threads, e.g. to tell a callback that its request timed out.
 */
public class SyncFlag {
    /**
     * Volatile, so a set on one thread shows in every other thread's get.
     */
    private volatile boolean value;

    public SyncFlag(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        this.value = value;
    }
}
