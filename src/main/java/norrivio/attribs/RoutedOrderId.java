package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.StringAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Text order attribute: the id the order was given where it was routed to.
 */
public class RoutedOrderId extends StringAttribute {
    public static final RoutedOrderId INSTANCE = new RoutedOrderId();

    public RoutedOrderId() {
        // Any string is kept as given, with no check of its form.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("ROUTED_ORDER_ID"));
    }
}
