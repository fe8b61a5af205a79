package feature.integratedticket.orderentry;

import jclient.Contract2;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;

/**
 * What the ticket's next submission starts from. NONE: a new order, made from the ticket alone.
 */
class OrderEntryState {
    /**
     * A single shared instance; it keeps no state.
     */
    static final OrderEntryState NONE = new OrderEntryState();

    /** The existing order the entry works on; null for a new order. */
    Order getOrder() {
        return null;
    }

    /** A new order is submitted only once the order the ticket submits has a contract (the blank ticket's EMPTY is none). */
    boolean canSubmit(OrderEntryWindow window) {
        Order order = OrderEntryWindow.getEntryHandler(window).currentOrder();
        // The contract must be neither empty nor Instrument2.EMPTY before a new order can be
        // submitted.
        return order != null && !Contract2.isEmpty(order.getContract()) && order.getContract() != Instrument2.EMPTY;
    }

    /** Readies the order about to be submitted. */
    void prepare(Order order) {
    }

    /** Brings the order in line with the entry once its creator is built. */
    void updateOrder(Order order) {
    }

    void configure(OrderCreator creator) {
    }

    boolean refersTo(Order order) {
        // A new order's entry refers to no existing order.
        return false;
    }

    /** True when the entry takes the typed key. */
    boolean accepts(char character) {
        // A new order takes every typed key.
        return true;
    }
}
