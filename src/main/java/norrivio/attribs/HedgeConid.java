package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.IntegerAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTags;

/**
 * The contract id of the contract a hedge order trades, as chosen in the hedging contract column.
 */
public class HedgeConid extends IntegerAttribute {

    public static final HedgeConid INSTANCE = new HedgeConid();

    public HedgeConid() {
        // Uses the shared HEDGING_CONTRACT tag as its label rather than an ActionTag of its own.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, true, "", ActionTags.HEDGING_CONTRACT);
    }
}
