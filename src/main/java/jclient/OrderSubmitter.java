package jclient;

/**
 * Returned by {@link AppContext#getOrderSubmitter()}.
 */
public class OrderSubmitter {
}
