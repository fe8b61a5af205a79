package jclient;

/**
 * Returned by {@link MarketData#getRfqService()}.
 */
public class RfqService {
}
