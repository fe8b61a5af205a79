/*
 * Boolean attribute on tag 6488 with its own "Solicited" action tag, supported for OMS orders that
 * the base rule accepts; visibility is the base isApplicable check.
 */
package norrivio.attribs.blotter;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.BooleanAttribute;

import jclient.Order;

import syvivio.ExecutionContext;

import trader.common.tag.ActionTag;

public class Solicited 
	extends BooleanAttribute
{
	static final ActionTag tag = new ActionTag("Solicited");

	public Solicited()
	{
		super(6488, "SOLICITED", TradingFeatures.unnamed, 3303, "", tag);
	}

	@Override
	public boolean isSupported(Order order, Attributes attributes, ExecutionContext c)
	{
		// At level 0 this requires a non-null OMS order and the base rule's approval; at other
		// levels the answer is isOmsOrder() alone.
		int a = OmsCrossType.level;
		if (a == 0)
			
			if (order == null)
				return false;
		
		boolean b = order.isOmsOrder();
		if (a == 0) {
			if (!b) {
				return false;
			}
		
			b = super.isSupported(order, attributes, c);
			
		}

		if (a != 0)
			return b;
		
		if (b) 
			return true;

		return false;
	}

	@Override
	public boolean isVisible(Order order)
	{
		return isApplicable(order);
	}

    public static final Solicited INSTANCE = new Solicited();
}
