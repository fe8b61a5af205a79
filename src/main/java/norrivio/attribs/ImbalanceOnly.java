package norrivio.attribs;

import feature.selector.TradingFeatures;

import jclient.Order;

import norrivio.Attributes;
import norrivio.BooleanAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Boolean order attribute: the order only takes part in the imbalance of an auction.
 */
public class ImbalanceOnly extends BooleanAttribute {
    public static final ImbalanceOnly INSTANCE = new ImbalanceOnly();

    public ImbalanceOnly() {
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("IMBALANCE_ONLY"));
    }

    /**
     * Turns the flag off in the attributes when it no longer applies to the order, after another
     * attribute of the order changed.
     */
    public void apply(Order order, Attributes attributes) {
        if (order == null || attributes == null || !attributes.contains(ImbalanceOnly.class)) {
            return;
        }
        // Applicability is judged against the attributes passed in, which may differ from the
        // order's own.
        if (!isApplicable(order, attributes, order.getExecutionContext())) {
            // The flag is removed from the set rather than set to false.
            attributes.remove(ImbalanceOnly.class);
        }
    }
}
