package jutils;

/**
 * A boolean that can be handed around and changed.
 */
public class BooleanHolder implements BooleanSource {
    /**
     * volatile, so a value set on one thread is seen by get on another.
     */
    private volatile boolean value;

    public BooleanHolder() {
    }

    public BooleanHolder(boolean value) {
        this.value = value;
    }

    @Override
    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        this.value = value;
    }

    /**
     * Same as set.
     */
    public void setValue(boolean value) {
        this.value = value;
    }
}
