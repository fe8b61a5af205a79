package jclient;

public class FutureRequest {
    private boolean includeExpired;
    private int conid;
    private String exchange;
    private jfix.SecurityType secType;
    private String currency;
    private String expiry;

    public void setIncludeExpired(boolean includeExpired) {
        this.includeExpired = includeExpired;
    }

    public void setConid(int conid) {
        this.conid = conid;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setSecType(jfix.SecurityType secType) {
        this.secType = secType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }
}
