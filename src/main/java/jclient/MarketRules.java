package jclient;

/**
 * Returned by {@link AppContext#marketRules()}.
 */
public class MarketRules {
}
