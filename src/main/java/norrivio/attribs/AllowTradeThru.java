/*
 * Boolean attribute for trading through, offered only on pegged order types with no trade-thru
 * block, outside-RTH disabled and the event-calendar autohide off. Enabling it also needs a NEW
 * order that is not on the fill-or-kill path and has autohide outside RTH set. adjustAttributes
 * drops the flag from a NEW order once the flag is no longer available.
 */
package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.BooleanAttribute;
import norrivio.attribs.holder.AttributeHolder;

import jclient.Order;

import jfix.FixOrderState;

import syvivio.ExecutionContext;
import syvivio.OrderType;

import trader.common.tag.ActionTags;

public class AllowTradeThru extends BooleanAttribute {

    public static final AllowTradeThru INSTANCE = new AllowTradeThru();

    public AllowTradeThru() {
        super(6883, "THRUNETPX", TradingFeatures.unnamed, -1, "", ActionTags.TRADE_THRU);
    }

    @Override
    public boolean isEnabled(Order order, Attributes attribs, ExecutionContext ec) {
        if (isApplicable(order, attribs, ec)) {
            if (order.getState() == FixOrderState.NEW && !order.isFillOrKillPath() && attribs.isAutohideOutsideRth()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isApplicable(Order order, Attributes attribs, ExecutionContext ec) {
        if (super.isApplicable(order, attribs, ec)) {
            OrderType ot = AttributeHolder.getOrderType(order, attribs);
            if (ot.isPegged() && !attribs.hasTradeThruBlock()) {
                if (!attribs.isOutsideRthEnabled() && !order.isAutohideEventCalendar()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void adjustAttributes(Order order, Attributes attributes) {
        // Only NEW orders are cleaned up; a set flag is removed when isAvailable reports that it
        // no longer fits the order.
        if (order.getState() == FixOrderState.NEW) {
            if (attributes.isTradeThruSet()) {
                if (!INSTANCE.isAvailable(order)) {
                    attributes.remove(INSTANCE);
                }
            }
        }
    }
}
