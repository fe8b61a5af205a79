package pelbetec;

import jclient.Order;

/**
 * What an order hotkey does to each selected order.
 */
interface OrderVisitor {
    /**
     * applyToSelectedOrders calls this once per order and skips items without one.
     */
    void visit(Order order);
}
