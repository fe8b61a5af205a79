package jclient;

/**
 * Returned by {@link Contract2#getSortKey()}: orders contracts by symbol, security type, expiry,
 * strike, right and conid. An empty key (no contract) sorts first.
 */
public class SortKey implements Comparable<SortKey> {
    private final String symbol;
    private final String secType;
    private final String expiry;
    private final double strike;
    private final char right;
    private final int conid;

    /**
     * The empty key has empty strings, a zero strike and conid, and a space as right.
     */
    public SortKey() {
        this("", "", "", 0, ' ', 0);
    }

    public SortKey(Contract2 contract) {
        this(contract.getSymbol(), String.valueOf(contract.getSecType()), contract.getExpiry(), contract.getStrike(), contract.getRight(), contract.getConid());
    }

    public SortKey(String symbol, String secType, String expiry, double strike, char right, int conid) {
        // Nulls become empty strings so that compareTo never meets a null field.
        this.symbol = symbol == null ? "" : symbol;
        this.secType = secType == null ? "" : secType;
        this.expiry = expiry == null ? "" : expiry;
        this.strike = strike;
        this.right = right;
        this.conid = conid;
    }

    @Override
    public int compareTo(SortKey other) {
        // Only the symbol ignores case, so "abc" and "ABC" tie here and the order falls through to
        // security type, which is case-sensitive.
        int result = symbol.compareToIgnoreCase(other.symbol);
        if (result == 0) {
            result = secType.compareTo(other.secType);
        }
        if (result == 0) {
            result = expiry.compareTo(other.expiry);
        }
        if (result == 0) {
            // Double.compare keeps the order total: NaN sorts above every number, and -0.0 sorts
            // below 0.0.
            result = Double.compare(strike, other.strike);
        }
        if (result == 0) {
            result = Character.compare(right, other.right);
        }
        return result != 0 ? result : Integer.compare(conid, other.conid);
    }
}
