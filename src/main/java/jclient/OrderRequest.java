package jclient;

public class OrderRequest {
    private jfix.SecurityType secType;
    private String exchange;

    public void setSecType(jfix.SecurityType secType) {
        this.secType = secType;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }
}
