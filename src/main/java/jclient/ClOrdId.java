package jclient;

/**
 * Returned by {@link Order#getClOrdId()}.
 */
public class ClOrdId {
    private final String value;

    public ClOrdId() {
        // Holds no id, so getValue returns null.
        this(null);
    }

    public ClOrdId(String value) {
        this.value = value;
    }

    /** The id as sent in tag 11; null while the order has none. */
    public String getValue() {
        return value;
    }
}
