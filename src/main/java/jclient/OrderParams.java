package jclient;

/**
 * Returned by {@link OrderCreator#getOrderParams()}.
 */
public class OrderParams {
}
