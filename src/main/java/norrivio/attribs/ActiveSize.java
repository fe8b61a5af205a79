package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.BooleanAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Boolean order attribute: the order shows an active size while it works.
 */
public class ActiveSize extends BooleanAttribute {
    public static final ActiveSize INSTANCE = new ActiveSize();
    /** The rule that says whether the attribute applies to an order; the attribute's own checks. */
    public static final ActiveSize RULE = INSTANCE;

    public ActiveSize() {
        // Index -1 and column id -1, with an empty manual page.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("ACTIVE_SIZE"));
    }
}
