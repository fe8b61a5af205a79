/*
 * Holds a free-text settling account for cross orders, written in field 6283. Encoding is limited
 * to cross orders, availability follows the adxDmi feature flag, and editing also needs the
 * order's cross permission.
 */
package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.StringAttribute;

import jclient.Order;

import syvivio.ExecutionContext;
import syvivio.OrderConstants;

import trader.common.tag.ActionTags;

/**
 * Settling account for cross orders.
 */
public class CrossSettlingAccount extends StringAttribute {
	public static final CrossSettlingAccount INSTANCE = new CrossSettlingAccount();

	/** Constructor. Use INSTANCE instead. */
	public CrossSettlingAccount() {
		super( 6283, OrderConstants.DEFAULT, TradingFeatures.crossOrders, 3810, "", ActionTags.CROSS_SETTLING_ACCOUNT);
	}

	@Override public boolean mayBeNonStandard() { return true; }

	/**
	 * Non-cross orders write nothing, whatever value is held.
	 */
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
			can = order.allowsCross( attrs, ctx);
		}
		return can;
	}

}
