/*
 * Base for integer-valued scale order attributes. Every subclass is registered under the "SCALE"
 * group and the scale trader feature, and becomes applicable only when the order supports scaling.
 * Subclasses share one way of parsing form text into a size and of showing it back.
 */
package norrivio.attribs.scale;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.IntegerAttribute;

import jclient.Order;

import syvivio.ExecutionContext;

import jmarketrules.MarketRuleContext;

import belvalio.SizeDisplayType;

import jutils.StringUtils;

import trader.common.TraderException;
import trader.common.tag.ActionTag;

public class ScaleIntegerAttribute extends IntegerAttribute {

	/**
	 * Shorthand that passes false for forPerContractCalculator.
	 */
	protected ScaleIntegerAttribute(int tag, int def, String url, ActionTag tagGroup)
	{
		this(tag, def, false, url, tagGroup);
	}

	protected ScaleIntegerAttribute(int tag, int def, boolean forPerContractCalculator, String url, ActionTag tagGroup)
	{
		super(tag, "SCALE", TradingFeatures.scaleTrader, def, forPerContractCalculator, url, tagGroup);
	}
	
	@Override
	public boolean isApplicable(Order order, Attributes attributes, ExecutionContext ibtypeScopedData) {
		return super.isApplicable(order, attributes, ibtypeScopedData) && order.isScaleSupported();
	}
	
	@Override
	public int parse(String formFieldQty, Order order) throws TraderException
	{
		// Text that is blank after trimming yields Integer.MAX_VALUE rather than an error. A null
		// argument throws NullPointerException at trim, outside the try.
		int qty = Integer.MAX_VALUE;
		formFieldQty = formFieldQty.trim();

		if(StringUtils.isNotEmpty(formFieldQty)) {
			// Any failure from contract validation or size parsing is rethrown as a
			// TraderException carrying the exception's toString text.
			try {
				order.getContract().checkValid();
				qty = MarketRuleContext.parseSize(formFieldQty, order.getContract());
				
			}
			catch (Exception e) {
				throw new TraderException(e.toString());
			}
		}
		return qty;
	}

	@Override
	public String display(MarketRuleContext marketRule, Order order)
	{
		SizeDisplayType sizeDisplayMode = order.getContract().getSizeFormatter().getDisplayType();
		
		// Factor-combo and FX display modes go through the contract's size formatter before the
		// unset check, so they format even an unset value. Other modes give null when unset and
		// plain decimal text otherwise.
		if(sizeDisplayMode.isFactorCombo())
			return order.getContract().getSizeFormatter().format(getValue());
		
		if(sizeDisplayMode.isFxMode())
			return order.getContract().getSizeFormatter().format(getValue());
		
		if(isUnset())
			return null;
		
		return String.valueOf(getValue());
	}


}
