package jfix;

/**
 * The price the analytics take as the reference for an option's underlying.
 */
public enum RefPriceType {
    LAST("last"),
    MIDPOINT("midpoint"),
    BID_ASK("bidask");

    /**
     * An unknown key resolves to LAST.
     */
    public static final RefPriceType DEFAULT = LAST;

    private final String key;

    RefPriceType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /** The type of the key; an unknown key gives DEFAULT. */
    public static RefPriceType fromKey(String key) {
        for (RefPriceType type : values()) {
            // The match is case-sensitive and a null key matches nothing, so "Last" or null gives
            // DEFAULT.
            if (type.key.equals(key)) {
                return type;
            }
        }
        return DEFAULT;
    }
}
