/*
 * Appends one price pair labelled with the price type's display name. Its text is chosen by checks
 * made in turn: availability, flagged id, then price validity.
 */
package feature.details.order.components;

import jclient.Order;
import jclient.PriceFormatter;

import syvivio.OrderType;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

class PriceTextRenderer2 extends BaseFieldRenderer {

	PriceTextRenderer2() {
		super(null);
	}

	@Override
	public void appendValue(StringBuffer stringBuffer, Order order) {
		// An unavailable price shows n/a before the id is even looked at.
		if (!order.isPriceAvailable()) {
			this.appendPair(stringBuffer, OrderType.PRICE_TYPE.getDisplayName(), "n/a");
			return;
		}
		// A flagged order id shows the FLAGGED action tag text instead of a number; a null id
		// skips this check.
		if (null != order.id() && order.id().isFlagged()) {
			this.appendPair(stringBuffer, OrderType.PRICE_TYPE.getDisplayName(),
					ActionTags.FLAGGED.getText());
			return;
		}
		boolean priceValid = StringUtils.isValid(order.getDetails().getPrice());
		if (!priceValid) {
			this.appendPair(stringBuffer, OrderType.PRICE_TYPE.getDisplayName(), "n/a");
			return;
		}
		// Only a valid price reaches here, and it is formatted with the details' precision.
		this.appendPair(stringBuffer, OrderType.PRICE_TYPE.getDisplayName(),
				PriceFormatter.format(order.getDetails().getPrice(),
						order.getDetails().getPrecision(), false));
	}
}
