package jutils;

/**
 * A boolean setting held in memory. It is kept as a SyncFlag keeps its value.
 */
public class BooleanFlag extends SyncFlag {

    public BooleanFlag(boolean value) {
        // Starts at the given value.
        super(value);
    }
}
