package jfix;

/**
 * The kind of a security id (FIX SecurityIDSource, tag 22).
 */
public enum SecIdSourceType {
    /**
     * These are the values written to tag 22: CUSIP is "1", ISIN is "4".
     */
    CUSIP("1"),
    ISIN("4");

    private final String code;

    SecIdSourceType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
