package trader.common.data;

/**
 * The time span a request for spread data covers, with its length in days.
 */
public enum Period {
    /** No period was chosen. */
    UNSPECIFIED(0),
    /** A span holding no data. */
    EMPTY(0),
    /** All available data. */
    ALL(Integer.MAX_VALUE);

    /**
     * ALL holds Integer.MAX_VALUE days; adding days to it overflows int.
     */
    private final int value;

    Period(int value) {
        this.value = value;
    }

    /** The length of the span in days. */
    public int getValue() {
        // UNSPECIFIED and EMPTY both give 0; tell them apart with isUnspecified and isEmpty.
        return value;
    }

    public boolean isUnspecified() {
        return this == UNSPECIFIED;
    }

    public boolean isEmpty() {
        return this == EMPTY;
    }
}
