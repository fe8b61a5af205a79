package jclient;

/**
 * Returned by {@link SessionFeatures#marketWatchService()}.
 */
public class MarketWatchService {
}
