package norrivio.attribs;

import jclient.Order;

import syvivio.ExecutionContext;

/**
 * Tells cross orders from the others, for the cross attributes that are written only for them.
 */
public final class CrossType {

	private CrossType() {
	}

	/** True when the order is a cross order. */
	public static boolean isCrossOrder( Order order) {
		return order != null && order.isCrossOrder();
	}

	/** Crossing is allowed when the order carries cross info. */
	public static boolean isCrossAllowed( Object crossInfo, ExecutionContext ctx) {
		return crossInfo != null && !Boolean.FALSE.equals( crossInfo);
	}
}
