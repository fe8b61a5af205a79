package jclient;

public class ContractQuery {
    private String symbolText;
    private String name;
    private jfix.SecurityType securityType;
    private int requestId;

    public ContractQuery() {
    }

    public ContractQuery(String symbolText, String name, jfix.SecurityType securityType, int requestId) {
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

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }
}
