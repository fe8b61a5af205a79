/*
 * Integer API attribute on tag 6861 for the time after the last trade at which leg 2 of a combo
 * converts to market, named "ChangeToMktTime2" on the API side and kept in the draft's after-trade
 * field. Like its after-submit counterpart it targets combo limit orders, branches on the shared
 * LeginPrio.bypass flag, and adds a non-guaranteed ban to the base validation.
 */
package norrivio.attribs.combo;

import feature.selector.TradingFeatures;

import norrivio.AbstractAPIIntegerAttribute;
import norrivio.Attributes;
import norrivio.attribs.NonGuaranteed;

import jclient.Contract2;
import jclient.Order;
import jclient.OrderCreator;

import ixnorel.MessageKey;
import ixnorel.Messages;
import ixnorel.OrderValidationException;

import ji18n.Language;

import syvivio.ExecutionContext;
import syvivio.OrderType;

import jutils.StringUtils;
import jutils.VolatilityKind;

import trader.common.TraderException;
import trader.common.tag.ActionTag;

public class ConvertLeg2ToMktTime2 extends AbstractAPIIntegerAttribute

{

	public static final ActionTag tag = new ActionTag("Leg2_to_mkt_time_after_last_trade");

	public ConvertLeg2ToMktTime2()
	{
		super(6861, "LEGTO", TradingFeatures.comboRoutingParams, -1, true, "", tag);
	}

	@Override
	public boolean isSupported(Order order, Attributes attributes, ExecutionContext c)
	{
		// With bypass clear a null order, a non-combo contract or a base refusal gives false; in
		// both modes the order type must be LIMIT for true.
		boolean g = LeginPrio.bypass;
		boolean b = false;
		
			if (!g)
				if (order == null)
					return false;
		
			b = order.getContract().isCombo();
			
			if (!g) {
				if (b) 
					b = super.isSupported(order, attributes, c);
				else
					return false;
			}		

			if (b && order.getOrderSpec().getOrderType() == OrderType.LIMIT)
				return true;
			
			return false; 
	}

	@Override
	protected void validateInt(int i, Order order, OrderType ordertype) throws TraderException
	{
		// Refuses any int that StringUtils.isValidInt rejects, reporting the "Invalid_time" text.
		if (!StringUtils.isValidInt(i))
			throw new TraderException(Language.getString("Invalid_time"));
	}

	public String getApiTag()
	{
		return "ChangeToMktTime2";
	}

	public MessageKey getError()
	{
		return Messages.INVALID_LEG2_TO_MKT_TIME2;
	}

	public void applyFromString(String s, OrderCreator ordercreator)throws OrderValidationException
	{
		int i = VolatilityKind.parseInt(s);
	
		// Text that parses to a valid int goes straight into the draft when bypass is set; when it
		// is clear the order type must be LIMIT. Any other outcome throws getError().
		if (StringUtils.isValidInt(i)) {
			
			if (LeginPrio.bypass) {
			
				ordercreator.getDraft().setLeg2ToMktTimeAfterTrade(i);
				return;
			}
			
			if (ordercreator.getOrderSpec().getOrderType() == OrderType.LIMIT) {
				ordercreator.getDraft().setLeg2ToMktTimeAfterTrade(i);
				return;
			}
		}
		
		throw new OrderValidationException(getError());
		
	}

	@Override
	public void validate(Contract2 contract2, OrderCreator ordercreator) throws OrderValidationException
	{
		// The base checks run before the non-guaranteed test, so their errors take precedence over
		// this attribute's own.
		super.validate(contract2, ordercreator);
		
		if (NonGuaranteed.isEnabled(contract2, ordercreator))
			throw new OrderValidationException(getError());
	}

    public static final ConvertLeg2ToMktTime2 INSTANCE = new ConvertLeg2ToMktTime2();
}
