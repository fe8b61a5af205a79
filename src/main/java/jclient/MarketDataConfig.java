package jclient;

/**
 * Returned by {@link AppContext#getMarketDataConfig()}.
 */
public class MarketDataConfig {

    /**
     * Raw map, null until setExchangeMap is called.
     */
    private java.util.Map exchangeMap;

    /**
     * Insertion-ordered; the setter swaps in the caller's set, which may have any order.
     */
    private java.util.Set<String> marketCapTypes = new java.util.LinkedHashSet<String>();

    /** The market-cap types the market data server knows. */
    public java.util.Set<String> getMarketCapTypes() {
        return marketCapTypes;
    }

    public void setMarketCapTypes(java.util.Set<String> marketCapTypes) {
        this.marketCapTypes = marketCapTypes;
    }

    public java.util.Map getExchangeMap() {
        return exchangeMap;
    }

    public void setExchangeMap(java.util.Map exchangeMap) {
        this.exchangeMap = exchangeMap;
    }
}
