package jclient;

/**
 * Marker type with no methods to implement.
 */
public interface MarketDataListener {
}
