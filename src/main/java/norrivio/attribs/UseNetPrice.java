package norrivio.attribs;

import feature.selector.TradingFeatures;

import jclient.Order;

import norrivio.BooleanAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Boolean order attribute: the order's price is a net price (of a combo, all legs together).
 */
public class UseNetPrice extends BooleanAttribute {
    public static final UseNetPrice INSTANCE = new UseNetPrice();

    public UseNetPrice() {
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("USE_NET_PRICE"));
    }

    /** True when the order is priced net. */
    public boolean isNetPrice(Order order) {
        // A null order counts as not net-priced, so callers need no null check. The flag is read
        // from the order's attributes.
        return order != null && isSet(order.getAttributes());
    }
}
