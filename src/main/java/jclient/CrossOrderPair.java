package jclient;

/**
 * A cross order with the order it is crossed against: the primary order and the secondary
 * (cross) order.
 */
public interface CrossOrderPair {
    Order getPrimary();

    /**
     * CrossOrderService.confirm shows an empty line for a null order from either getter.
     */
    Order getSecondary();
}
