package jfix;

/**
 * A contract as a company search lists it: id, symbol, type, exchange, currency, the qualifier
 * of a special type, and the codes of the types the company trades (separated by ";").
 */
public class ContractDescription {
    private final int conid;
    private final String symbol;
    private final SecurityType secType;
    private final String exchange;
    private final String currency;
    private final String qualifier;
    private final String typeList;

    /**
     * Values are stored as given and none is checked, so any of them may be null.
     */
    public ContractDescription(int conid, String symbol, SecurityType secType, String exchange, String currency,
            String qualifier, String typeList) {
        this.conid = conid;
        this.symbol = symbol;
        this.secType = secType;
        this.exchange = exchange;
        this.currency = currency;
        this.qualifier = qualifier;
        this.typeList = typeList;
    }

    public int getConid() {
        return conid;
    }

    public String getSymbol() {
        return symbol;
    }

    public SecurityType getSecType() {
        return secType;
    }

    public String getExchange() {
        return exchange;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * ContractBatch reads this only for types that are special; for other types it is ignored
     * there.
     */
    public String getQualifier() {
        return qualifier;
    }

    /**
     * Codes are separated by ";"; a null list makes the contract add no types to
     * ContractBatch.getTypes.
     */
    public String getTypeList() {
        return typeList;
    }
}
