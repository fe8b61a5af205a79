/*
 * Boolean flag attribute that can be enabled or edited only while the order is still NEW, on top
 * of the base class checks. Contracts on the fill-or-kill path also keep it disabled.
 */
package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.BooleanAttribute;

import jclient.Order;

import jfix.FixOrderState;

import trader.common.tag.ActionTags;

import syvivio.ExecutionContext;

public class AcceptLargeSize extends BooleanAttribute {

    public static AcceptLargeSize INSTANCE = new AcceptLargeSize();

    public AcceptLargeSize() {
        super(6708, "LARGESIZE", TradingFeatures.acceptLargeSize, -1, "", ActionTags.LARGE_SIZE);
    }

    @Override
    public boolean isEnabled(Order order, Attributes attributes, ExecutionContext cxt) {
        // Once the order leaves NEW, or if its contract is on the fill-or-kill path, the flag
        // cannot be enabled.
        return super.isEnabled(order, attributes, cxt) &&
                order.getState() == FixOrderState.NEW && !order.getContract().isFillOrKillPath();
    }

    @Override
    public boolean isEditable(Order order) {
        return super.isEditable(order) && order.getState() == FixOrderState.NEW;
    }
}
