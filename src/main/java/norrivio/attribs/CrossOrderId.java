/*
 * Holds a free-text cross order ID, written in field 6281 and only for cross orders. Editing needs
 * the adxDmi feature, the default order type, and cross permission from the order's cross info in
 * the context.
 */
package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.StringAttribute;

import jclient.Order;

import syvivio.ExecutionContext;
import syvivio.OrderConstants;
import syvivio.OrderType;

import norrivio.attribs.holder.AttributeHolder;

import trader.common.tag.ActionTags;

/**
 * Cross order ID.
 */
public class CrossOrderId extends StringAttribute {
	
	public static final CrossOrderId INSTANCE = new CrossOrderId();

	/** Constructor. Use INSTANCE instead. */
	public CrossOrderId() {
		super( 6281, OrderConstants.DEFAULT, TradingFeatures.crossOrders,
				-1, "", ActionTags.CROSS_ORDER_ID);
	}

	@Override public boolean mayBeNonStandard() { return true; }

	@Override public boolean canEdit( Order order, Attributes attrs,
			ExecutionContext ctx) {
		// No isAvailable override exists here, so the feature flag is checked directly.
		boolean can = getFeatures().adxDmi();

		if ( can) {
			// The order type is taken from AttributeHolder, so edits still pending in attrs count
			// before they reach the order.
			can = AttributeHolder.getOrderType( order, attrs) == OrderType.DEFAULT_TYPE;
		}

		if ( can) {
			can = CrossType.isCrossAllowed( order.getCrossInfo(), ctx);
		}
		return can;
	}

	@Override public void encode( Order order, StringBuffer sb) {
		if ( !CrossType.isCrossOrder( order)) {
			return;
		}
		super.encode( order, sb);
	}

}
