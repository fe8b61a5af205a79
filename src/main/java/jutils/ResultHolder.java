package jutils;

/**
 * A boolean result that a callback sets and its caller reads.
 */
public class ResultHolder {
    private volatile boolean value;

    public ResultHolder(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        this.value = value;
    }
}
