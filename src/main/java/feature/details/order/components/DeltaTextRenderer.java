/*
 * Builds a one-line delta-order description in this order: the delta type's display name, a start
 * limit value, the stock price, and a delta pair.
 */
package feature.details.order.components;

import norrivio.attribs.Delta;

import jclient.Order;

import syvivio.OrderType;

import jutils.StringUtils;

class DeltaTextRenderer extends BaseFieldRenderer {

	/**
	 * A single Delta formatter is reused on every call, so each call overwrites its value.
	 */
	private final Delta delta = new Delta();

	DeltaTextRenderer() {
		super(null);
	}

	@Override
	public void appendValue(StringBuffer stringBuffer, Order order) {
		stringBuffer.append(OrderType.DELTA_TYPE.getDisplayName());
		stringBuffer.append(" ");
		this.appendLimitValue(stringBuffer, order, "start");
		this.appendFormatted(stringBuffer, order, "stock", order.getDetails().getStockPrice(),
				false);
		// The percent is scaled to a fraction before formatting, so 5 becomes 0.05; an invalid
		// percent shows n/a instead.
		this.delta.setValue(order.getDetails().getDeltaPercent() / 100.0);
		String deltaText = StringUtils.isValid(order.getDetails().getDeltaPercent())
				? this.delta.format(order.getDeltaValue(), order) : "n/a";
		this.appendPair(stringBuffer, "delta", deltaText);
	}
}
