package norrivio.attribs.hedging;

import feature.details.order.ui.ValueListener;

import jclient.Order;

/**
 * Listens to the size of a hedge order: once it changes, the short-sale slot is brought back in
 * line with the order's max hedging size.
 */
class Connection implements ValueListener {

    @Override
    public void valueChanged(Object value) {
        // Ignores any value that is not an Order, null included. Otherwise it re-applies the max
        // hedging size with the order's own attributes.
        if (value instanceof Order) {
            Order order = (Order) value;
            MaxHedgingSize.INSTANCE.apply(order, order.getAttributes());
        }
    }
}
