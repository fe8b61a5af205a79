/*
 * Integer API attribute on tag 6860 for the time after submission at which leg 2 of a combo
 * converts to market, named "ChangeToMktTime1" on the API side and stored in the draft's
 * after-submit field. It targets combo limit orders, with the shared LeginPrio.bypass flag
 * relaxing some checks, and validation adds a ban on non-guaranteed orders to the base checks.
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

public class ConvertLeg2ToMktTime1 extends AbstractAPIIntegerAttribute

{

	public static final ActionTag tag = new ActionTag("Leg2_to_mkt_time_after_submit");

	public ConvertLeg2ToMktTime1()
	{
		super(6860, "LEGTO", TradingFeatures.comboRoutingParams, -1, true, "", tag);
	}

	@Override
	public boolean isSupported(Order order, Attributes attributes, ExecutionContext c)
	{
		// With bypass clear, support needs a non-null order on a combo contract, the base rule's
		// approval and a LIMIT order type; with bypass set only combo and LIMIT are tested.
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
	
		if (b && order.getOrderSpec().getOrderType() == OrderType.LIMIT) {
			return true;
		}
		
		return false; 
	}

	@Override
	protected void validateInt(int i, Order order, OrderType ordertype) throws TraderException
	{
		// Any int that StringUtils.isValidInt refuses is rejected with the "Invalid_time" text.
		if (!StringUtils.isValidInt(i))
			throw new TraderException(Language.getString("Invalid_time"));
	}

	public String getApiTag()
	{
		return "ChangeToMktTime1";
	}

	public MessageKey getError()
	{
		return Messages.INVALID_LEG2_TO_MKT_TIME1;
	}

	public void applyFromString(String s, OrderCreator ordercreator)throws OrderValidationException
	{

		int i = VolatilityKind.parseInt(s);
		
		// A valid parsed int is stored at once when bypass is set, and only for a LIMIT order type
		// when it is clear; every other case throws getError().
		if (StringUtils.isValidInt(i)) {
			
			if (LeginPrio.bypass) {
				ordercreator.getDraft().setLeg2ToMktTimeAfterSubmit(i);
				return;
			}
			
			if (ordercreator.getOrderSpec().getOrderType() == OrderType.LIMIT) {
				ordercreator.getDraft().setLeg2ToMktTimeAfterSubmit(i);
				return;
			}
		}
		
		throw new OrderValidationException(getError());
		
	}

	@Override
	public void validate(Contract2 contract2, OrderCreator ordercreator) throws OrderValidationException
	{
		
		// Base validation runs first, then an enabled non-guaranteed setting rejects the order
		// with this attribute's error.
		super.validate(contract2, ordercreator);
		
		if (NonGuaranteed.isEnabled(contract2, ordercreator))
			throw new OrderValidationException(getError());
	}

    public static final ConvertLeg2ToMktTime1 INSTANCE = new ConvertLeg2ToMktTime1();
}
