package solleza;

/**
 * The kind of a history query, written as one character in the text form of a query id.
 */
public enum QueryType {
    /**
     * With UNKNOWN the only constant, parse returns it for every code.
     */
    UNKNOWN('U');

    private final char m_code;

    QueryType(char code) {
        m_code = code;
    }

    public char code() {
        return m_code;
    }

    /** The type with the code, UNKNOWN for any other. */
    public static QueryType parse(char code) {
        for (QueryType type : values()) {
            if (type.m_code == code) {
                return type;
            }
        }
        // An unknown code never throws.
        return UNKNOWN;
    }
}
