package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.DoubleAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Price order attribute: the cap put on a smart-routed order relative to the NBBO;
 * Double.MAX_VALUE stands for no cap.
 */
public class NbboPriceCap extends DoubleAttribute {
    /**
     * RULE is this same object. No cap is Double.MAX_VALUE, not zero.
     */
    public static final NbboPriceCap INSTANCE = new NbboPriceCap();
    /** The rule that says whether the attribute applies to an order; the attribute's own checks. */
    public static final NbboPriceCap RULE = INSTANCE;

    public NbboPriceCap() {
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("NBBO_PRICE_CAP"));
    }
}
