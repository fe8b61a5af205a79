package jfix;

/**
 * How volatility is shown: as a percentage, an absolute number or a daily figure; or which
 * volatility (historical, implied) is meant.
 */
public enum VolType {
    NONE("none"),
    PERCENT("percent"),
    ABSOLUTE("absolute"),
    DAILY("daily"),
    HISTORICAL("historical"),
    IMPLIED("implied"),
    ALTERNATE("alternate");

    /**
     * Unknown keys map to this, so fromKey never returns null.
     */
    public static final VolType DEFAULT = PERCENT;

    private final String key;

    VolType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /** The type of the key; an unknown key gives DEFAULT. */
    public static VolType fromKey(String key) {
        for (VolType type : values()) {
            // A null key matches no type and gives DEFAULT.
            if (type.key.equals(key)) {
                return type;
            }
        }
        return DEFAULT;
    }
}
