/*
 * Holds a whole-number cross quantity, written in field 6391 and only for cross orders. Input text
 * goes through toInt, where an empty value becomes 0, and then through validateInt, which rejects
 * negatives. Editing needs the adxDmi feature, cross info on the order, a cross subtype, and the
 * order's cross permission.
 */
package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.IntegerAttribute;

import jclient.Order;

import ji18n.Language;

import syvivio.ExecutionContext;
import syvivio.OrderConstants;
import syvivio.OrderType;

import norrivio.attribs.holder.AttributeHolder;

import jutils.StringUtils;

import trader.common.TraderException;
import trader.common.tag.ActionTags;

/**
 * Cross quantity.
 */
public class CrossQuantity extends IntegerAttribute {
	public static final CrossQuantity INSTANCE = new CrossQuantity();

	/** Constructor. Use INSTANCE instead. */
	public CrossQuantity() {
		super( 6391, OrderConstants.DEFAULT, TradingFeatures.crossOrders, 3830, true, "", ActionTags.CROSS_QUANTITY);
	}

	@Override public boolean mayBeNonStandard() { return true; }

	/** @throws TraderException if the value is negative. */
	@Override public void validateInt( int v, Order order, OrderType type)
			throws TraderException {
		// Zero passes, so an omitted value read as 0 is accepted. The error text is the localized
		// "Cross_Quantity_invalid" message, filled with the value and the order's symbol.
		if ( v < 0) {
			String svv = ( v != Integer.MAX_VALUE) ? "" + v : "";
			String txt = Language.getText( "Cross_Quantity_invalid");
			throw new TraderException( StringUtils.format( txt, svv, "" + order.getSymbol() ) );
		}
	}

	/** An empty value is read as 0. */
	@Override public int toInt( String val, Order order) throws TraderException {
		// Example: "" gives 0 without parsing, while "250" is parsed by the base class.
		boolean omitted = StringUtils.isEmpty( val);
		return omitted ? 0 : super.toInt( val, order);
	}

	@Override public void encode( Order order, StringBuffer sb) {
		if ( !CrossType.isCrossOrder( order)) {
			return;
		}
		super.encode( order, sb);
	}

	@Override public boolean isAvailable() { return getFeatures().adxDmi(); }

	@Override public boolean canEdit( Order order, Attributes attrs, ExecutionContext ctx) {
		boolean can = isAvailable();
		if ( can) {
			// The cross info check comes before the subtype and permission checks.
			can = order.getCrossInfo() != null;
		}
		if ( can) {
			can = CrossType.isCrossType( AttributeHolder.getSubType( order, attrs));
		}
		if ( can) {
			can = order.allowsCross( attrs, ctx);
		}
		return can;
	}

}
