package jfix;

/**
 * One bond of a bond details answer, known by its identifier (CUSIP or ISIN).
 */
public class BondDetail {
    private final String identifier;

    /**
     * The identifier is kept as given, null included.
     */
    public BondDetail(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
