package norrivio.attribs.holder;

import feature.selector.TradingFeatures;
import norrivio.Attribute;
import syvivio.OrderConstants;
import trader.common.tag.ActionTag;

/**
 * Order attribute: how the other orders of a one-cancels-all group are handled on a fill.
 */
public class OCATypeHolder extends Attribute {
    public static final OCATypeHolder INSTANCE = new OCATypeHolder();

    public OCATypeHolder() {
        // Tied to the ocaOrders trading feature instead of the standard one.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.ocaOrders, -1, "", new ActionTag("OCA_TYPE"));
    }
}
