package norrivio.attribs;

import feature.selector.TradingFeatures;
import norrivio.Attribute;
import syvivio.OrderConstants;
import trader.common.tag.ActionTag;

/**
 * Order attribute: the largest quantity the order may be entered with.
 */
public class AllowedOrderQuantity extends Attribute {
    public static final AllowedOrderQuantity INSTANCE = new AllowedOrderQuantity();

    public AllowedOrderQuantity() {
        // Index -1 and column id -1, under the standard trading feature.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("ALLOWED_ORDER_QUANTITY"));
    }
}
