/*
 * Price attribute on tag 6506 holding an order's commission. It rejects negatives, checks parsed
 * text against the default market rules, formats display text through the shared trailing-zero
 * formatter, and limits support and visibility to OMS and broker orders. Editability comes from
 * the application context, and parseValue, isSupported and isVisible all branch on the shared
 * OmsCrossType.level.
 */
package norrivio.attribs.blotter;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.AttributeListener;
import norrivio.attribs.PriceAttribute;

import java.awt.Component;
import java.text.NumberFormat;

import jclient.AppContext;
import jclient.Order;

import ixnorel.Messages;

import syvivio.ExecutionContext;
import syvivio.OrderConstants;
import syvivio.OrderType;

import jmarketrules.MarketRuleContext;

import trader.common.TraderException;
import trader.common.tag.ActionTags;

public class Commission extends PriceAttribute implements AttributeListener
{
	public Commission()
	{
		super(6506, OrderConstants.DEFAULT, TradingFeatures.blotter, 3306, true, "", ActionTags.COMMISSION);
	}

	@Override
	protected void validateDouble(double price, Order order, OrderType orderType) throws TraderException
	{
		// Zero passes; only values below zero are rejected.
		if (price < 0)
			throw new TraderException(Messages.INVALID_COMMISSION.getText());
	}

	@Override
	public String getDisplayText(MarketRuleContext context, Order order)
	{
		// Display text comes from this attribute's own value; the context and order arguments are
		// not read.
		return formatPrice(getDoubleValue());
	}

	@Override
	protected double parseValue(String text, Order order) throws TraderException
	{
		int a = OmsCrossType.level;
		
		double price = super.parseValue(text, order);
		
		// At level 0 a parsed Double.MAX_VALUE skips the market-rule check, and any other value
		// goes to MarketRuleContext.DEFAULT.checkPrice with no parent component.
		if (a == 0) {
			
			if (price != Double.MAX_VALUE)
				MarketRuleContext.DEFAULT.checkPrice(price, (Component) null);
		}
		return price;
	}

	@Override
	public boolean isSupported(Order order, Attributes attributes, ExecutionContext c)
	{
		// At level 0 an OMS order is supported only if it has a commission, a broker order defers
		// to the base rule, and any other order is unsupported; at other levels the result is
		// isOmsOrder().
		int a = OmsCrossType.level;
		
		boolean booleanValue = order.isOmsOrder();
		if (a == 0) {
			if (booleanValue)
				return order.hasCommission();
			
			booleanValue = order.isBrokerOrder(); 
		}
		
		if (a == 0) {
			if (booleanValue)
				return super.isSupported(order, attributes, c);
			booleanValue = false;  
		}
		
		return booleanValue;
		
	}

	@Override
	public boolean isVisible(Order order)
	{
		boolean b = false;
		int a = OmsCrossType.level;
		
		b = order.isOmsOrder();
		// At level 0 the result is true for OMS or broker orders and false for any other; at other
		// levels it is isOmsOrder().
		if (a == 0) {
			if (!b) {
				
				b = order.isBrokerOrder();
				if (a != 0)
					return b;
				
				if (!b) {
					return false;
				}
			}
			
			b = true; 
		
		}

		return b;
	}


	public String formatPrice(double price)
	{
		return numberFormat.format(price);
	}

	@Override
	public boolean isEditable()
	{
		return AppContext.getInstance().isCommissionEditable();
	}

	/**
	 * Shared static formatter built once on the default market rules; formatPrice and so every
	 * display text go through it.
	 */
	public static NumberFormat numberFormat = new TrailingZeroFormat(MarketRuleContext.DEFAULT);

    public static final Commission INSTANCE = new Commission();
}
