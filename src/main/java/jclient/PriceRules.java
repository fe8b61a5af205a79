package jclient;

/**
 * Returned by {@link Contract2#getPriceRules()}.
 */
public class PriceRules {
}
