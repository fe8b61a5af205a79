package trader.common.data;

/**
 * The time span a request for spread data covers.
 */
public enum Period {
    /** No period was chosen. */
    UNSPECIFIED,
    /** A span holding no data. */
    EMPTY,
    /** The current trading day. */
    DAY,
    /** All available data. */
    ALL;

    public boolean isUnspecified() {
        return this == UNSPECIFIED;
    }

    public boolean isEmpty() {
        return this == EMPTY;
    }
}
