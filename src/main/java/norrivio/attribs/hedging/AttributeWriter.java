package norrivio.attribs.hedging;

import feature.details.order.ui.SelectionListener;

import jclient.Order;

import jfix.TwsEnum;

/**
 * Writes the hedging type picked in the order details into the order's attributes and applies it.
 */
class AttributeWriter implements SelectionListener {

    @Override
    public void valueSelected(Order order, Object value) {
        HedgingType type = (HedgingType) HedgingType.INSTANCE.copy();
        type.setValue((TwsEnum) value);
        // Added before apply, so the set passed to apply already holds the new type. The value
        // must be a TwsEnum.
        order.getAttributes().add(type);
        type.apply(order, order.getAttributes());
    }
}
