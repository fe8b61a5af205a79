/*
 * Scale subsequent component size attribute, a shared singleton reusing the scale integer parsing.
 * It rejects negative sizes and needs the attribute holder to report a scale order. It displays
 * through the contract's size formatter and returns false from isSupported for any order.
 */
package norrivio.attribs.scale;

import norrivio.Attributes;
import norrivio.attribs.holder.AttributeHolder;

import jclient.Order;

import syvivio.ExecutionContext;
import syvivio.OrderType;

import jmarketrules.MarketRuleContext;

import trader.common.TraderException;
import trader.common.tag.ActionTags;

public class ScaleSubsequentComponentSize extends ScaleIntegerAttribute {

	public static final ScaleSubsequentComponentSize INSTANCE = new ScaleSubsequentComponentSize();
	
	public ScaleSubsequentComponentSize() 
	{
		super(6445, 3199, "usersguidebook_configuretws_configure_tws_htm", ActionTags.SCALE_SUBSEQUENT_SIZE);
	}
	

	@Override
	protected void validate(int subsequentSize, Order order, OrderType type) throws TraderException
	{
		// Zero is accepted; only negative sizes raise the error.
		if(subsequentSize < 0)
			throw TraderException.fromKey("Invalid_scale_subsequent_component_size");
	}
	
	@Override
	public boolean isApplicable(Order order, Attributes attributes, ExecutionContext ibtypeScopedData) {
		return super.isApplicable(order, attributes, ibtypeScopedData) && AttributeHolder.get(order, attributes).isScale();
	}
	
	@Override
	public String display(MarketRuleContext marketRule, Order order) {
		// Unlike the inherited display, this checks neither the display mode nor isUnset, so an
		// unset value is formatted too.
		return order.getContract().getSizeFormatter().format(getValue());
	}
	
	@Override
	public boolean isSupported(Order order) {
		return false;
	}
}
