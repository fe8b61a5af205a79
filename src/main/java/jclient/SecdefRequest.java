package jclient;

public class SecdefRequest {
    private String symbolText;
    private String name;
    private jfix.SecurityType securityType;
    private int requestId;

    public SecdefRequest() {
    }

    public SecdefRequest(String symbolText, String name, jfix.SecurityType securityType, int requestId) {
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

    private String secondaryName;

    public void setSecondaryName(String secondaryName) {
        this.secondaryName = secondaryName;
    }
}
