package jclient;

public class ClientContract {

    /**
     * The setters accept any value, null included; nothing here checks the fields.
     */
    private String secTypeCode;
    private String symbol;
    private String exchange;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getSecTypeCode() {
        return secTypeCode;
    }

    public void setSecTypeCode(String secTypeCode) {
        this.secTypeCode = secTypeCode;
    }

    /**
     * Null until set, so a caller needing a price must allow for a contract without market data.
     */
    private jclient.AuctionData marketData;

    /** The market data of the contract, whose price stands in when no price is given. */
    public jclient.AuctionData getMarketData() {
        return marketData;
    }

    public void setMarketData(jclient.AuctionData marketData) {
        this.marketData = marketData;
    }
}
