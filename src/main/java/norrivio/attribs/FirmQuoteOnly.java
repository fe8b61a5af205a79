package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.BooleanAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Boolean order attribute: the order may only execute against firm quotes.
 */
public class FirmQuoteOnly extends BooleanAttribute {
    /**
     * RULE is this same object, so checks made through either name give the same answer.
     */
    public static final FirmQuoteOnly INSTANCE = new FirmQuoteOnly();
    /** The rule that says whether the attribute applies to an order; the attribute's own checks. */
    public static final FirmQuoteOnly RULE = INSTANCE;

    public FirmQuoteOnly() {
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("FIRM_QUOTE_ONLY"));
    }
}
