package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.BooleanAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Boolean order attribute: the order may only execute against electronic quotes (no manual quotes).
 */
public class ETradeOnly extends BooleanAttribute {
    /**
     * RULE is this same object, so checks made through either name give the same answer.
     */
    public static final ETradeOnly INSTANCE = new ETradeOnly();
    /** The rule that says whether the attribute applies to an order; the attribute's own checks. */
    public static final ETradeOnly RULE = INSTANCE;

    public ETradeOnly() {
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("E_TRADE_ONLY"));
    }
}
