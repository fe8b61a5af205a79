/*
 * Scale maximum quantity attribute, a shared singleton with default -1. It reuses the scale
 * integer parsing and display, rejects negative quantities and also requires the attribute holder
 * to report a scale order.
 */
package norrivio.attribs.scale;

import norrivio.Attributes;
import norrivio.attribs.holder.AttributeHolder;

import jclient.Order;

import syvivio.ExecutionContext;
import syvivio.OrderType;

import trader.common.TraderException;
import trader.common.tag.ActionTags;

public class ScaleMaxQty extends ScaleIntegerAttribute {

	public static final ScaleMaxQty INSTANCE = new ScaleMaxQty();

	public ScaleMaxQty() {
		super(6534, -1, null, ActionTags.SCALE_MAX_QTY);
	}

	@Override
	protected void validate(int qty, Order order, OrderType type) throws TraderException
	{
		// Zero passes; only values below zero raise the error key.
		if(qty < 0)
			throw TraderException.fromKey("Invalid_scale_max_amount");
	}

	@Override
	public boolean isApplicable(Order order, Attributes attributes, ExecutionContext ibtypeScopedData) {
		return super.isApplicable(order, attributes, ibtypeScopedData) && AttributeHolder.get(order, attributes).isScale();
	}
	
	
}
