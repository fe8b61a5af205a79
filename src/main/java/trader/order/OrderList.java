package trader.order;

import java.util.ArrayList;

import jclient.Order;

/**
 * Orders in the order they were added.
 */
public class OrderList extends ArrayList<Order> {

    /**
     * A plain get, so an index out of range throws IndexOutOfBoundsException.
     */
    public Order getOrder(int index) {
        return get(index);
    }

    /** Same as getOrder. */
    public Order orderAt(int index) {
        return get(index);
    }
}
