package jclient;

/**
 * Returned by {@link Order#getPriceFormatter()}.
 */
public class OrderPriceFormatter {
}
