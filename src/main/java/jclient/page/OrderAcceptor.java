package jclient.page;

import java.util.function.Predicate;

import jclient.Order;

/**
 * Lets into a page's history the orders the page accepts.
 */
class OrderAcceptor implements Predicate<Order> {

    final AttributeWriter owner;

    OrderAcceptor(AttributeWriter owner) {
        this.owner = owner;
    }

    public boolean test(Order order) {
        // The page decides; the predicate adds no check of its own.
        return owner.acceptsOrder(order);
    }
}
