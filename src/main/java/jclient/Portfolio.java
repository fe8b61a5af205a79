package jclient;

/**
 * Returned by {@link AppContext#getPortfolio()}.
 */
public class Portfolio {
}
