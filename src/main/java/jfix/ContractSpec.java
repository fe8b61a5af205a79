package jfix;

/**
 * What a contract details request asks for: symbol, local symbol, security type, exchange and,
 * when known, the contract id (0 when not).
 */
public class ContractSpec {
    /**
     * Every field stays null, or 0 for the id, until set; nothing here checks the values.
     */
    private String symbol;
    private String localSymbol;
    private SecurityType securityType;
    private String exchange;
    /**
     * 0 means the id is not known; an unset spec has 0.
     */
    private int contractId;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getLocalSymbol() {
        return localSymbol;
    }

    public void setLocalSymbol(String localSymbol) {
        this.localSymbol = localSymbol;
    }

    /**
     * Read as getSecType, written as setSecurityType.
     */
    public SecurityType getSecType() {
        return securityType;
    }

    public void setSecurityType(SecurityType securityType) {
        this.securityType = securityType;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }
}
