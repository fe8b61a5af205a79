package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.DateTimeAttribute;

import jclient.Order;

import syvivio.OrderConstants;

import jmarketrules.MarketRuleContext;

import jutils.ContractDetails;

import trader.common.tag.ActionTags;

public class AutoCancelDate extends DateTimeAttribute
{

	public AutoCancelDate() 
	{
		// Category and feature are fixed; the attribute has a display text but adds nothing to
		// outgoing FIX messages.
		super(6596, OrderConstants.ATTRIBUTE_CATEGORY, 
				TradingFeatures.unnamed, 3121, "", ActionTags.AUTO_CANCEL_DATE);
	}
	
	@Override
	public void writeFix(Order o, StringBuffer sb) 
	{
		// nothing is written for this attribute
	}

	@Override
	public String getDisplayText(MarketRuleContext calc, Order order) 
	{
		return toText(getDateTime());
	}
	
	/**
	 * Text form of the given value.
	 * @param cd value to format
	 * @return text of the value, or null when cd is null
	 */
	public static String toText(ContractDetails cd)
	{
		if (cd == null)
			return null;
		ContractDetails details = cd;
		return details.getText();
	}
	
	public static final AutoCancelDate INSTANCE = new AutoCancelDate();
}
