package norrivio.attribs.slb;

import feature.selector.TradingFeatures;

import norrivio.StringAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Text attribute of a securities lending row: the id of the position it stands for.
 */
public class SLBPositionID extends StringAttribute {
    public static final SLBPositionID INSTANCE = new SLBPositionID();

    public SLBPositionID() {
        // Same arguments as the size and time-in-force holders, apart from its own tag.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("SLB_POSITION_ID"));
    }
}
