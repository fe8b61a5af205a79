package jclient;

/**
 * Returned by {@link AppContext#getOrderService()}.
 */
public class OrderService {
}
