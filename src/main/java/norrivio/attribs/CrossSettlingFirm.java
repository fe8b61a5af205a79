/*
 * Holds the settling firm for cross orders as free text, written in field 6282. It uses the same
 * action tag as ClearingAttrib. It is encoded only for cross orders and is available under the
 * adxDmi feature flag. String input goes through setFromString, which passes empty text on to the
 * base class as null.
 */
package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.StringAttribute;

import jclient.Order;

import syvivio.ExecutionContext;
import syvivio.OrderConstants;

import jmarketrules.MarketRuleContext;

import jutils.StringUtils;

import trader.common.TraderException;
import trader.common.tag.ActionTags;

/**
 * Settling firm for cross orders.
 */
public class CrossSettlingFirm extends StringAttribute {
	public static final CrossSettlingFirm INSTANCE = new CrossSettlingFirm();

	/** Constructor. Use INSTANCE instead. */
	public CrossSettlingFirm() {
		super( 6282, OrderConstants.DEFAULT, TradingFeatures.crossOrders, 3805, "", ActionTags.CLEARING_FIRM);
	}

	@Override public boolean mayBeNonStandard() { return true; }

	@Override public void encode( Order order, StringBuffer sb) {
		if ( !CrossType.isCrossOrder( order)) {
			return;
		}
		super.encode( order, sb);
	}

	@Override public boolean isAvailable() { return getFeatures().adxDmi(); }

	/**
	 * Editing needs availability first; only then is the order's cross permission checked.
	 */
	@Override public boolean canEdit( Order order, Attributes attrs, ExecutionContext ctx) {
		boolean can = isAvailable();
		if ( can) {
			can = order.allowsCross( attrs, ctx);
		}
		return can;
	}

	/** An empty value is passed on as null. */
	@Override public boolean setFromString( String v, MarketRuleContext ctx, Order order)
			throws TraderException {
		// Both null and "" reach the base class as null.
		if ( StringUtils.isNotEmpty( v) == false) v = null;
		return super.setFromString( v, ctx, order);
	}


}
