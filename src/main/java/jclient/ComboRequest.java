package jclient;

/**
 * The exchange and symbol of a combo to look up. All fields start null.
 */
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

    private String baseSymbol;

    /** The symbol of the underlying the combo is on, used when the combo symbol is not known. */
    public String getBaseSymbol() {
        return baseSymbol;
    }

    public void setBaseSymbol(String baseSymbol) {
        this.baseSymbol = baseSymbol;
    }
}
