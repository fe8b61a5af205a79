package jclient;

public class ComboRequest {
    private String exchange;
    private String symbol;

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    private boolean baseSymbol;

    public boolean getBaseSymbol() {
        return baseSymbol;
    }

    public void setBaseSymbol(boolean baseSymbol) {
        this.baseSymbol = baseSymbol;
    }
}
