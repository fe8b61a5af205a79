package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.StringAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Text order attribute: the code of the window the order was entered in (see trader.order.WindowType).
 */
public class OrderWindowType extends StringAttribute {
    public static final OrderWindowType INSTANCE = new OrderWindowType();

    public OrderWindowType() {
        // Kept as free text, so nothing checks that the code names a known window.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("WINDOW_TYPE"));
    }
}
