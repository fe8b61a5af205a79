package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.BooleanAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Boolean order attribute of the super-user columns: the order is marked to be worked by the
 * desk.
 */
public class WorkThisOrder extends BooleanAttribute {
    public static final WorkThisOrder INSTANCE = new WorkThisOrder();

    public WorkThisOrder() {
        // The tag name is mixed case, unlike the upper-case tags beside it, and is used exactly as
        // written.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("Work_this_order"));
    }
}
