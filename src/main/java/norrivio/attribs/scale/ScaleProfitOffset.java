/*
 * Scale profit offset price attribute, a shared singleton. It validates the offset's sign against
 * the order's profit-offset and adjustable state, and decides applicability from scale, attachment
 * and offset rules. It reports itself under the PROFIT_OFFSET tag and returns false from
 * isSupported for any order.
 */
package norrivio.attribs.scale;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.attribs.holder.AttributeHolder;

import jclient.Order;

import syvivio.ExecutionContext;
import syvivio.OrderConstants;
import syvivio.OrderType;

import trader.common.TraderException;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

public class ScaleProfitOffset extends ScalePriceAttribute {

	public static final ScaleProfitOffset INSTANCE = new ScaleProfitOffset();
	
	public ScaleProfitOffset() 
	{
		super(6446, OrderConstants.DEFAULT_GROUP, TradingFeatures.scaleOrders, 3273, "usersguidebook_specializedorderentry_scale_orders_htm", ActionTags.SCALE_PROFIT_OFFSET);
	}
	
	@Override
	public void validate(double value, Order order, OrderType type) throws TraderException
    {
		boolean scaleProfitOrder;
		// Rejection happens in two cases: an order with a profit offset and a value of zero or
		// less, or an order that is not price-adjustable and a value below zero. Example: 0 fails
		// with a profit offset and passes without one.
		if(order.hasProfitOffset() && value <= 0.0D)
			scaleProfitOrder = order.isScaleProfitOrder();
		else {
			if(order.isScalePriceAdjustable() || !(value < 0.0D))
				return;
			scaleProfitOrder = order.isScaleProfitOrder();
		}

		// Scale profit orders get the scale key; otherwise stop order types get the stop key, and
		// all others get the generic profit key.
		String errorMessage = scaleProfitOrder ? "Invalid_scale_profit_offset" : type.isStop() ? "Invalid_stop_offset" : "Invalid_profit_offset";
           
		throw TraderException.fromKey(errorMessage);
    }

    @Override
    public boolean isApplicable(Order order, Attributes attributes, ExecutionContext ibtypeScopedData)
    {
        // && binds tighter than ||, so UseParentTradePrice.isApplicableTo alone makes the
        // attribute applicable, bypassing every other check.
        return ((order.isScaleOrder() && !order.isAttached() && !ChildScaleProfitOffset.isOffsetApplicable(order)) || order.hasProfitOffset())
        		&& super.isApplicable(order, attributes, ibtypeScopedData)
        		&& AttributeHolder.get(order, attributes).isScale()
        		|| UseParentTradePrice.isApplicableTo(order);
    }

    @Override
    public ActionTag getTag() {
        return ActionTags.PROFIT_OFFSET;
    }
    
    public static boolean isOffsetApplicable(Order order) {
    	
        // False without a profit offset and true if offsets are enabled on the order. Otherwise
        // the parent order's supportsOffset decides, and the result is false when there is no
        // parent.
        return !order.hasProfitOffset() ? false : order.isOffsetEnabled() ? true : order.getParentOrder() == null ? false : order.getParentOrder().supportsOffset();
        	
    }

	@Override
	public boolean isSupported(Order order) {
		return false;
	}
}
