package norrivio.attribs;

import feature.selector.TradingFeatures;
import norrivio.StringAttribute;
import syvivio.OrderConstants;
import trader.common.tag.ActionTag;

/**
 * Order attribute: the name of the one-cancels-all group the order belongs to.
 */
public class OcaGroup extends StringAttribute {
    public static final OcaGroup INSTANCE = new OcaGroup();

    public OcaGroup() {
        // Offered only under the ocaOrders feature, not under standard like most attributes here.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.ocaOrders, -1, "", new ActionTag("OCA_GROUP"));
    }
}
