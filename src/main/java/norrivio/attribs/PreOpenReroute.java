package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.BooleanAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Boolean order attribute: a smart-routed order may be rerouted before the open.
 */
public class PreOpenReroute extends BooleanAttribute {
    /**
     * RULE is this same object, so checks made through either name always give the same answer.
     */
    public static final PreOpenReroute INSTANCE = new PreOpenReroute();
    /** The rule that says whether the attribute applies to an order; the attribute's own checks. */
    public static final PreOpenReroute RULE = INSTANCE;

    public PreOpenReroute() {
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("PRE_OPEN_REROUTE"));
    }
}
