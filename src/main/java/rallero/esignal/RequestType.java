package rallero.esignal;

/**
 * The kinds of requests sent to the quote feed; each has an index into per-type tables.
 */
public enum RequestType {
    QUOTE,
    QUOTE_SNAPSHOT,
    HISTORY,
    HISTORY_UPDATE,
    HISTORY_SNAPSHOT,
    HISTORY_TICKS;

    public int index() {
        // This is the ordinal, so reordering or inserting constants moves every table index.
        return ordinal();
    }

    /** The number of request types, the size of a table indexed by them. */
    public static int count() {
        return values().length;
    }
}
