package jclient;

/**
 * Returned by {@link MarketData#getExchangeResolver()}.
 */
public class ExchangeResolver {
}
