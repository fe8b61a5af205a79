package jclient;

public class ContractFields {

    /**
     * Typed Object, so any value is accepted and readers must cast.
     */
    private Object securityType;
    private String symbol;

    public Object getSecurityType() {
        return securityType;
    }

    public void setSecurityType(Object securityType) {
        this.securityType = securityType;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
