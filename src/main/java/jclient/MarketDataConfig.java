package jclient;

/**
 * Returned by {@link AppContext#getMarketDataConfig()}.
 */
public class MarketDataConfig {

    private java.util.Map exchangeMap;

    public java.util.Map getExchangeMap() {
        return exchangeMap;
    }

    public void setExchangeMap(java.util.Map exchangeMap) {
        this.exchangeMap = exchangeMap;
    }
}
