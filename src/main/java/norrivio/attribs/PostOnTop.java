package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.BooleanAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Boolean order attribute: the routed order is posted at the top of the book.
 */
public class PostOnTop extends BooleanAttribute {
    /**
     * RULE is this same object, so checks made through either name give the same answer.
     */
    public static final PostOnTop INSTANCE = new PostOnTop();
    /** The rule that says whether the attribute applies to an order; the attribute's own checks. */
    public static final PostOnTop RULE = INSTANCE;

    public PostOnTop() {
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("POST_ON_TOP"));
    }
}
