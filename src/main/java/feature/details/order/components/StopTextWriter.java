/*
 * Appends an order's stop price as a labelled pair, then its price value, then a formatted "start"
 * entry only when the order has a start time.
 */
package feature.details.order.components;

import jclient.Order;

import jutils.Util;

class StopTextWriter extends BaseFieldRenderer
{
	StopTextWriter()
	{
		super(null);
	}
	
	public void appendTo(StringBuffer buffer, Order item)
	{
		String key = syvivio.OrderField.STOP_PRICE.getLabel();
		appendPair(buffer, item, key);
		
		key = syvivio.OrderField.PRICE.getLabel();
		appendValue(buffer, item, key);
		
		if (Util.hasValue(item.getStartTime()))
		{
			appendFormatted(buffer, item, "start", item.getStartTime(), false);
		}
	}
}
