/*
 * Holds the open or close value for cross orders as an enum, written in field 6284. Encoding and
 * the native value both apply only to cross orders or orders the attribute applies to.
 * Availability follows the adxDmi feature flag.
 */
package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.EnumAttribute;

import jclient.Order;

import jfix.FixOpenClose;

import syvivio.ExecutionContext;
import syvivio.OrderConstants;

import jmarketrules.MarketRuleContext;

import trader.common.tag.ActionTags;

/**
 * Open or close indicator of a cross order.
 */
public class CrossOpenClose extends EnumAttribute {
	public static final CrossOpenClose INSTANCE = new CrossOpenClose();

	/** Constructor. Use INSTANCE instead. */
	public CrossOpenClose() {
		super( FixOpenClose.VALUES, FixOpenClose.DEFAULT, 6284, OrderConstants.DEFAULT, TradingFeatures.crossOrders, 3815, "", ActionTags.CROSS_OPEN_CLOSE);
	}

	@Override public boolean mayBeNonStandard() { return true; }

	/**
	 * Returns null when the attribute does not apply to the order, so it never reports a value for
	 * such orders.
	 */
	@Override public String getNativeValue( MarketRuleContext ctx, Order order) {
		if ( !appliesTo( order)) {
			return null;
		}
		return super.getNativeValue( ctx, order);
	}

	/**
	 * Non-cross orders write nothing, even when a value is set.
	 */
	@Override public void encode( Order order, StringBuffer sb) {
		if ( !CrossType.isCrossOrder( order)) {
			return;
		}
		super.encode( order, sb);
	}

	@Override public boolean isAvailable() { return getFeatures().adxDmi(); }

	/**
	 * Editable only when available, when the contract is an option or the order is a spread, and
	 * when the order allows crossing with the given attrs and context.
	 */
	@Override public boolean canEdit( Order order, Attributes attrs, ExecutionContext ctx) {
		boolean can = isAvailable();
		if ( can) {
			can = order.getContract().isOption() || order.isSpread();
		}
		if ( can) {
			can = order.allowsCross( attrs, ctx);
		}
		return can;
	}

}
