/*
 * Scale randomize-size double attribute, a shared singleton. It applies to scale profit orders or
 * orders with a profit offset, and validation accepts only DEFAULT_SIZE or Double.MAX_VALUE.
 */
package norrivio.attribs.scale;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.DoubleAttribute;

import jclient.Order;

import syvivio.ExecutionContext;
import syvivio.OrderConstants;
import syvivio.OrderType;

import jutils.StringUtils;

import trader.common.TraderException;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

public class ScaleRandomizeSize extends DoubleAttribute {

	public static final ScaleRandomizeSize INSTANCE = new ScaleRandomizeSize();
	
	public static final double	DEFAULT_SIZE = 55d;
	
	public ScaleRandomizeSize() 
	{
		super(6795, OrderConstants.DEFAULT_GROUP, TradingFeatures.scaleOrders, -1, "usersguidebook_specializedorderentry_scale_orders_htm", ActionTags.SCALE_RANDOMIZE_SIZE);
	}
	
	@Override
	protected void validate(double value, Order order, OrderType type) throws TraderException
    {
		 // Example: 55.000001 lies within 1e-05 of DEFAULT_SIZE and passes, while 56 fails with
		 // the randomize size error key.
		 if(value != Double.MAX_VALUE && !StringUtils.nearlyEqual(value, DEFAULT_SIZE, 1e-05D))
             throw TraderException.fromKey("Invalid_scale_randomize_size");
    }

    @Override
    public boolean isApplicable(Order order, Attributes attributes, ExecutionContext ibtypeScopedData)
    {
        // super.isApplicable is not called; only these two order flags decide.
        return order.isScaleProfitOrder() || order.hasProfitOffset();
    }
    
    @Override
    public ActionTag getTag() {
        return ActionTags.SCALE_RANDOMIZE_SIZE;
    }
}
