package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.BooleanAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Boolean order attribute: the order is the hedge child of a parent order.
 */
public class ChildHedgeOrder extends BooleanAttribute {
    public static final ChildHedgeOrder INSTANCE = new ChildHedgeOrder();
    /** The rule that says whether the attribute applies to an order; the attribute's own checks. */
    public static final ChildHedgeOrder RULE = INSTANCE;

    public ChildHedgeOrder() {
        // Index -1 and column id -1, under the standard trading feature.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("CHILD_HEDGE_ORDER"));
    }
}
