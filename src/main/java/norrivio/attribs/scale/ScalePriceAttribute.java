/*
 * Abstract base for scale attributes stored as prices. Both constructors forward to PriceAttribute
 * with false for its boolean flag. parse turns form text into a price using the contract's market
 * rules, and display formats a set price through the given market rule. Double.MAX_VALUE marks a
 * price that was not given.
 */
package norrivio.attribs.scale;

import feature.selector.FeatureKey;

import norrivio.attribs.PriceAttribute;

import jclient.Order;

import jmarketrules.MarketRuleContext;

import jutils.StringUtils;

import syvivio.OrderConstants;

import trader.common.TraderException;
import trader.common.tag.ActionTag;

public abstract class ScalePriceAttribute extends PriceAttribute {

	public ScalePriceAttribute(int tag, String url, FeatureKey feature, int defaultValue, String note, ActionTag tagGroup) {
		super(tag, url, feature, defaultValue, false, note, tagGroup);
	}

	public ScalePriceAttribute(int tag, OrderConstants category, FeatureKey feature, int defaultValue, String note, ActionTag tagGroup) {
		super(tag, category, feature, defaultValue, false, note, tagGroup);
	}

	@Override
	public double parse(String inFormFieldValue, Order order) throws TraderException
	{
		// Empty text or a contract without market rules returns Double.MAX_VALUE instead of
		// raising an error.
		double parsed = Double.MAX_VALUE;

		if(StringUtils.isEmpty(inFormFieldValue))
			return parsed;
		if (order.getContract().getMarketRules() == null )
			return parsed;
		parsed = order.getContract().getMarketRules().parsePrice(inFormFieldValue, order.getContract(), false, true, true);
		return parsed;
	}
	
	@Override
	public String display(MarketRuleContext marketRule, Order order) 
	{
		double scalePrice = getPrice();
		// Without a market rule, or with the Double.MAX_VALUE marker, display falls back to
		// PriceAttribute.
		if(marketRule == null || scalePrice == Double.MAX_VALUE)
			return super.display(marketRule, order);
		return marketRule.formatPrice(scalePrice, order, true);
	}
	
}
