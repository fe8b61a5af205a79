package jutils;

/**
 * A boolean that a callback can change.
 */
public class MutableBoolean {
    private volatile boolean value;

    public MutableBoolean(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        this.value = value;
    }
}
