package norrivio.attribs.holder;

import feature.selector.TradingFeatures;
import norrivio.Attribute;
import syvivio.OrderConstants;
import trader.common.tag.ActionTags;

/**
 * Order attribute: the conditions of a conditional order.
 */
public class ConditionListHolder extends Attribute {
    public static final ConditionListHolder INSTANCE = new ConditionListHolder();

    public ConditionListHolder() {
        // Tied to the conditional-orders feature and labelled with the shared CONDITION tag.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.conditionalOrders, -1, "", ActionTags.CONDITION);
    }
}
