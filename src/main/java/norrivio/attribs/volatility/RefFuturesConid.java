package norrivio.attribs.volatility;

import feature.selector.TradingFeatures;

import norrivio.IntegerAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTags;

/**
 * The contract id of the reference futures contract of a volatility order on an index option.
 */
public class RefFuturesConid extends IntegerAttribute {

    public static final RefFuturesConid INSTANCE = new RefFuturesConid();

    public RefFuturesConid() {
        // Uses the shared reference contract tag rather than a tag made for it. The true is the
        // one argument beyond the other holders' list.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, true, "", ActionTags.REF_CONTRACT);
    }
}
