package jutils;

/**
 * A boolean result that a callback sets and its caller reads. It is kept as a SyncFlag keeps its value.
 */
public class ResultHolder extends SyncFlag {

    public ResultHolder(boolean value) {
        // SyncFlag holds the starting value; this class adds no state of its own.
        super(value);
    }
}
