package jclient;

/**
 * A contract request: the values typed in, plus optional overrides that shape the security
 * definition request.
 */
public class ContractRequest implements jfix.Request {
    private String symbolText;
    private String name;
    private jfix.SecurityType securityType;
    private int requestId;

    public ContractRequest() {
    }

    public ContractRequest(String symbolText, String name, jfix.SecurityType securityType, int requestId) {
        this.symbolText = symbolText;
        this.name = name;
        this.securityType = securityType;
        this.requestId = requestId;
    }

    public String getSymbolText() {
        return symbolText;
    }

    public String getName() {
        return name;
    }

    public jfix.SecurityType getSecurityType() {
        return securityType;
    }

    public int getRequestId() {
        return requestId;
    }

    private String exchange;
    private boolean strict;
    private String symbol;
    private int conid;

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setStrict(boolean strict) {
        this.strict = strict;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setConid(int conid) {
        this.conid = conid;
    }

    private jfix.SecurityType secType;

    public void setSecType(jfix.SecurityType secType) {
        this.secType = secType;
    }

    private String identifier;

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * The security definition request that asks the server for the contract: by its security
     * id (CUSIP) when one is set, else by symbol, type, exchange and contract id.
     */
    public jfix.SecDefRequest toSecDefRequest() {
        // A non-empty identifier wins; symbol, type, exchange and conid are then ignored.
        if (identifier != null && identifier.length() > 0) {
            return jfix.SecDefRequest.forSecurityId(identifier, jfix.LookupType.CUSIP);
        }
        // The symbol and secType set later take precedence over the symbolText and securityType
        // given at construction.
        return jfix.SecDefRequest.create(symbol != null ? symbol : symbolText,
                secType != null ? secType : securityType, exchange, conid);
    }
}
