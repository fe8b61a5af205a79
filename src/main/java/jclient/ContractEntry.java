package jclient;

/**
 * A plain holder: every field starts null or 0 and holds only what its setter put there.
 */
public class ContractEntry {
    private jfix.SecurityType securityType;
    private jfix.SecurityType underlyingType;
    private String symbol;
    private int id;
    private feature.rss.newswire.NewsSource source;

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

    public String getSymbol() {
        return symbol;
    }

    /** The news source the entry stands for, when it is a news topic; null otherwise. */
    public feature.rss.newswire.NewsSource getSource() {
        return source;
    }

    public void setSource(feature.rss.newswire.NewsSource source) {
        this.source = source;
    }
}
