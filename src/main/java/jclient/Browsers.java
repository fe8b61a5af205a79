package jclient;

/**
 * Returned by {@link AppContext#getBrowsers()}.
 */
public class Browsers {
}
