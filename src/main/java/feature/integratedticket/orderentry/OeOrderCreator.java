package feature.integratedticket.orderentry;

import jclient.Order;
import jclient.OrderCreator;

import norrivio.Attributes;

import trader.order.WindowType;

/**
 * The creator the integrated ticket submits an order with: the order's values, a copy of its
 * attributes, its allocation and its defaults.
 */
class OeOrderCreator extends OrderCreator {
    OeOrderCreator(Order order) {
        super(order, WindowType.INTEGRATED_TICKET);
        // An order with no attributes gets an empty Attributes, so the creator never gets null
        // attributes.
        setAttributes(order.getAttributes() == null ? new Attributes() : order.getAttributes().copy());
        setAllocationParams(order.getAllocationParams());
        setOrderDefault(order.getOrderDefault());
    }
}
