package jclient;

/**
 * Returned by {@link OrderCreator#getOrderSpec()}.
 */
public class OrderSpec {
}
