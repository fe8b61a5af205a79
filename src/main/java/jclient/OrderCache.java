package jclient;

/**
 * Returned by {@link AppContext#getOrderCache()}.
 */
public class OrderCache {
}
