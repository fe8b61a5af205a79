package jclient;

/**
 * Returned by {@link AppContext#getMarketDataManager()}.
 */
public class MarketDataManager {
}
