package pelbetec.order;

import jclient.OrderCreator;

/**
 * An order template that hotkeys create orders from.
 */
public interface OrderDefinition {
    /** The template of the orders. */
    OrderCreator getCreator();

    /** True when both create the same kind of order. */
    boolean matches(OrderDefinition other);
}
