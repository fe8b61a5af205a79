/*
 * Boolean attribute offered only for orders that already report isAddLiquidity, on top of the base
 * applicability rules.
 */
package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.BooleanAttribute;

import jclient.Order;

import syvivio.ExecutionContext;

import trader.common.tag.ActionTag;

/** Flag indicating order is intended to provide rather than capture liquidity. */
public class AddLiquidity extends BooleanAttribute {

    public static final ActionTag TAG = new ActionTag("AddLiquidity");

    public static final AddLiquidity INSTANCE = new AddLiquidity();

    public AddLiquidity() {
        super(6626, "MKTADDLIQ", TradingFeatures.combosAndSpreads, 3287, null, TAG);
    }

    @Override
    public boolean isApplicable(Order order, Attributes attrs, ExecutionContext ec) {
        // A null order is never applicable, even when the base check passes.
        return super.isApplicable(order, attrs, ec)
                && order != null && order.isAddLiquidity();
    }
}
