package jfix;

/**
 * What a security definition lookup searches by.
 */
public enum LookupType {
    /**
     * The value is the FIX IDSource code sent with the lookup.
     */
    CUSIP("1");

    private final String idSource;

    LookupType(String idSource) {
        this.idSource = idSource;
    }

    /** The FIX IDSource (22) of the ids searched by. */
    public String getIdSource() {
        return idSource;
    }
}
