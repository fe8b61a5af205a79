package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.EnumAttribute;

import jfix.FixOptionAccount;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * The option account of an order, as CrossOptionAccount is for cross orders.
 */
public class OptionAcctAttrib extends EnumAttribute {
    public static final OptionAcctAttrib INSTANCE = new OptionAcctAttrib();

    public OptionAcctAttrib() {
        // Unlike OpenCloseAttrib, no FIX tag number is given: -1 sits where that class passes 77.
        super(FixOptionAccount.VALUES, FixOptionAccount.DEFAULT, -1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "",
            new ActionTag("OPTION_ACCOUNT"));
    }
}
