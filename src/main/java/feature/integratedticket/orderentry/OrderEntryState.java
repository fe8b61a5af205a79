package feature.integratedticket.orderentry;

import jclient.Order;
import jclient.OrderCreator;

/**
 * What the ticket's next submission starts from. NONE: a new order, made from the ticket alone.
 */
class OrderEntryState {
    static final OrderEntryState NONE = new OrderEntryState();

    /** The existing order the entry works on; null for a new order. */
    Order getOrder() {
        return null;
    }

    boolean canSubmit(OrderEntryWindow window) {
        return true;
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
        return false;
    }

    /** True when the entry takes the typed key. */
    boolean accepts(char character) {
        return true;
    }
}
