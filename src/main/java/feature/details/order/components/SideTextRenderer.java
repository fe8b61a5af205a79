/*
 * Appends a limit value labelled with the market-if-touched display name. It then appends a price
 * value under the default type's name, but only when the order's aux price is valid.
 */
package feature.details.order.components;

import jclient.Order;

import syvivio.OrderType;

import jutils.StringUtils;

class SideTextRenderer extends BaseFieldRenderer {

	SideTextRenderer() {
		super(null);
	}

	@Override
	public void appendValue(StringBuffer stringBuffer, Order order) {
		this.appendLimitValue(stringBuffer, order,
				OrderType.MARKET_IF_TOUCHED.getDisplayName());
		if (!StringUtils.isValid(order.getAuxPrice())) {
			return;
		}
		this.appendPriceValue(stringBuffer, order, OrderType.DEFAULT_TYPE.getDisplayName());
	}
}
