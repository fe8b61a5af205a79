package jclient;

/**
 * Returned by {@link Contract2#getMarketRecord()}.
 */
public class MarketRecord {
}
