package jclient;

public class ContractEntry {
    private jfix.SecurityType securityType;
    private jfix.SecurityType underlyingType;
    private String symbol;
    private int id;

    public void setSecurityType(jfix.SecurityType securityType) {
        this.securityType = securityType;
    }

    public void setUnderlyingType(jfix.SecurityType underlyingType) {
        this.underlyingType = underlyingType;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setId(int id) {
        this.id = id;
    }

    public jfix.SecurityType getSecurityType() {
        return securityType;
    }

}
