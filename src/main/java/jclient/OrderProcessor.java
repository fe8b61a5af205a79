package jclient;

/**
 * Returned by {@link AppContext#getOrderProcessor()}.
 */
public class OrderProcessor {
}
