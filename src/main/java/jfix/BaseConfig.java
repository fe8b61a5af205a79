package jfix;

/**
 * One product of a selection: its symbol, security type and subtype (e.g. the kind of bond).
 */
public class BaseConfig {
    private final String symbol;
    private final SecurityType productType;
    private final String subtype;

    /**
     * Values are kept as given; any of them may be null, nothing is checked.
     */
    public BaseConfig(String symbol, SecurityType productType, String subtype) {
        this.symbol = symbol;
        this.productType = productType;
        this.subtype = subtype;
    }

    public String getSymbol() {
        return symbol;
    }

    public SecurityType getProductType() {
        return productType;
    }

    public String getSubtype() {
        return subtype;
    }
}
