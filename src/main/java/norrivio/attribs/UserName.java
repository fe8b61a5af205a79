package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.StringAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Text order attribute: the user name the order is placed for.
 */
public class UserName extends StringAttribute {
    /**
     * KEY below is this same object, so either name refers to one attribute.
     */
    public static final UserName INSTANCE = new UserName();
    /** The attribute its column shows. */
    public static final UserName KEY = INSTANCE;

    public UserName() {
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("USER_NAME"));
    }
}
