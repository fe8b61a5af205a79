package jclient;

/**
 * Returned by {@link AppContext#getOrderUpdater()}. Spreads the change of an order: its observers
 * and the listeners of the session's order list hear of it.
 */
public class OrderUpdater {

    public void update(Order order) {
        if (order == null) {
            return;
        }
        // Observers are told first, whether or not the session's list holds the order.
        order.fireUpdate();
        OrderList orders = AppContext.getInstance().getOrders();
        // Only an order the list already holds under its id string is added again; an unknown
        // order is not put into the list.
        if (orders.findOrder(String.valueOf(order.getOrderId())) != null) {
            orders.add(order);
        }
    }
}
