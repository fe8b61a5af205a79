/*
 * Appends an order's quantity as a labelled pair, followed by a formatted "start" entry only when
 * the order has a start time value.
 */
package feature.details.order.components;

import jclient.Order;

import jutils.Util;

class QuantityTextWriter extends BaseFieldRenderer
{
	QuantityTextWriter()
	{
		super(null);
	}
	
	public void appendTo(StringBuffer buffer, Order item)
	{
		String key = syvivio.OrderField.QUANTITY.getLabel();
		appendPair(buffer, item, key);
		
		if (Util.hasValue(item.getStartTime()))
		{
			appendFormatted(buffer, item, "start", item.getStartTime(), false);
		}
	}
}
