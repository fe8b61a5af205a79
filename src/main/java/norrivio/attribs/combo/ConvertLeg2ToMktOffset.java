/*
 * Double attribute on tag 6866 for the offset used when leg 2 of a combo converts to a market
 * order; it is unlisted and named "ChangeToMktOffset" on the API side. It targets combo limit
 * orders: isSupported, applyFromString and validate each test for a LIMIT order type, and every
 * method branches on the shared LeginPrio.bypass flag.
 */
package norrivio.attribs.combo;

import feature.selector.TradingFeatures;

import norrivio.ApiAttribute;
import norrivio.Attributes;
import norrivio.DoubleAttribute;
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

public class ConvertLeg2ToMktOffset extends DoubleAttribute implements ApiAttribute
{

	public static final ActionTag tag = new ActionTag("Leg2_to_mkt_combo_offset");

	@Override
	public boolean isListed()
	{
		return false;
	}

	public ConvertLeg2ToMktOffset()
	{
		super(6866, "LEGTO", TradingFeatures.comboRoutingParams, -1, "", tag);
	}

	@Override
	public boolean isSupported(Order order, Attributes attributes, ExecutionContext c)
	{
		boolean b = false;
		
		// With bypass clear, support needs a non-null order on a combo contract, the base rule's
		// approval and a LIMIT order type; with bypass set the base rule is skipped.
		boolean a = LeginPrio.bypass;
		
		if (!a)
			if (order == null)
				return false;
		
		b = order.getContract().isCombo();
		
		if (!a) {
			if (b && super.isSupported(order, attributes, c)) {
				if (order.getOrderSpec().getOrderType() == OrderType.LIMIT)
					return true;
			}
			return false;
		}
		return b && order.getOrderSpec().getOrderType() == OrderType.LIMIT;
		
	}

	@Override
	protected void validateDouble(double value, Order order, OrderType ordertype) throws TraderException
	{

		// Validity is whatever StringUtils.isValidDouble accepts; no sign or range check is made
		// here.
		if (!StringUtils.isValidDouble(value)) 
			throw new TraderException(Language.getString("Invalid_combo_stop_offset"));
	}

	@Override
	public void appendTo(Order order, StringBuffer stringbuffer)
	{
		boolean a = LeginPrio.bypass;
		// With bypass clear an invalid value writes nothing; with bypass set the base writer
		// always runs.
		if (!a)
			if (!StringUtils.isValidDouble(getDoubleValue()))
				return;
					
		super.appendTo(order, stringbuffer);
	}

	public String getApiTag()
	{
		return "ChangeToMktOffset";
	}

	public String formatValue(Order order)
	{
		return String.valueOf(getDoubleValue());
	}

	public MessageKey getError()
	{
		return Messages.INVALID_LEG2_TO_MKT_OFFSET;
	}

	public void applyFromString(String s, OrderCreator ordercreator) throws OrderValidationException
	{

		double doubleValue = VolatilityKind.parseDouble(s);
		
		boolean a = LeginPrio.bypass;
			
		// The parsed value must pass isValidDouble. With bypass set it is stored at once; with
		// bypass clear it must also differ from Double.MAX_VALUE and the order type must be LIMIT.
		// Any other case throws getError().
		if (StringUtils.isValidDouble(doubleValue)) {
			
			boolean e = (a || doubleValue != Double.MAX_VALUE);
			
			if (e) {
			
				if (a) {								
					ordercreator.getDraft().setLeg2ToMktOffset(doubleValue);
					return;
				}			
										
				if (ordercreator.getOrderSpec().getOrderType() == OrderType.LIMIT) {
					ordercreator.getDraft().setLeg2ToMktOffset(doubleValue);
					return;
				}
			}
		}
			
		throw new OrderValidationException(getError());
		
	}

	public void validate(Contract2 contract2, OrderCreator ordercreator) throws OrderValidationException
	{

		boolean a = LeginPrio.bypass;
		// With bypass clear this passes only when the draft offset is valid, the route is
		// supported, non-guaranteed is disabled and the order type is LIMIT. With bypass set the
		// route and non-guaranteed checks are skipped and the last test reads the offset's own
		// validity, so only an invalid offset on a limit order returns.
		boolean valid = StringUtils.isValidDouble(ordercreator.getDraft().getLeg2ToMktOffset());
		if (!a) {		
			if (valid) 
				valid = supportsRoute(contract2.getRoute());
		
			if (!valid)
				throw new OrderValidationException(getError());

			valid = NonGuaranteed.isEnabled(contract2, ordercreator);
		}	

		if (!valid && ordercreator.getOrderSpec().getOrderType() == OrderType.LIMIT) 
			return;

		throw new OrderValidationException(getError());
	}

    public static final ConvertLeg2ToMktOffset INSTANCE = new ConvertLeg2ToMktOffset();
}
