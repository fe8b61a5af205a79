package norrivio.attribs.slb;

import feature.selector.TradingFeatures;

import norrivio.EnumAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Order attribute of a securities lending or borrowing order: whether it is new, a reprice or a
 * close.
 */
public class SLBOrderType extends EnumAttribute {
    public static final SLBOrderType INSTANCE = new SLBOrderType();

    public SLBOrderType() {
        // Offers the three kinds in VALUES order, and a new order starts at NEW.
        super(SLBOrderTypeEnum.VALUES, SLBOrderTypeEnum.NEW, -1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "",
                new ActionTag("SLB_ORDER_TYPE"));
    }
}
