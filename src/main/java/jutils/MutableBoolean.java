package jutils;

/**
 * A boolean that a callback can change. It is kept as a SyncFlag keeps its value.
 */
public class MutableBoolean extends SyncFlag {

    public MutableBoolean(boolean value) {
        // The value is held exactly as SyncFlag holds it, and nothing is added.
        super(value);
    }
}
