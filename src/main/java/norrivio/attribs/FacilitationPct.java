package norrivio.attribs;

import feature.selector.TradingFeatures;

import jclient.Order;

import jfix.FixCrossType;

import norrivio.IntegerAttribute;
import norrivio.attribs.holder.AttributeHolder;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * The facilitation percentage of a facilitation cross order: the share of the order the firm
 * takes on the other side.
 */
public class FacilitationPct extends IntegerAttribute {
	public static final FacilitationPct INSTANCE = new FacilitationPct();

	public FacilitationPct() {
		super(-1, OrderConstants.DEFAULT, TradingFeatures.crossOrders, -1, true, "", new ActionTag("Facil_Pct"));
	}

	/** Only facilitation cross orders carry a facilitation percentage. */
	@Override
	public boolean appliesTo(Order order) {
		// The cross-order test comes first, so the sub type is only read for cross orders. Any
		// cross sub type other than FACILITATION leaves the attribute out.
		return CrossType.isCrossOrder(order)
			&& AttributeHolder.getSubType(order, order.getAttributes()) == FixCrossType.FACILITATION;
	}
}
