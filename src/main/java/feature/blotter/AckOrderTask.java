/*
 * Acknowledges the order held by an OrderAckHandler, marks it acknowledged, viewed and acked, then
 * tells the handler's ack notifier and helper.
 */
package feature.blotter;

import norrivio.attribs.blotter.Acked;

import jclient.OrderUtils;

import jfix.TrailingKey;

class AckOrderTask implements Runnable {
	final OrderAckHandler handler;

	AckOrderTask(final OrderAckHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		TrailingKey trailingKey = handler.order.getAttributes().getTrailingKey();
		if (trailingKey == null) {
			trailingKey = new TrailingKey();
		}

		OrderUtils.acknowledge(handler.content, handler.order);
		// The trailing key read before acknowledge is put back afterwards, so an order that had
		// none ends up with a new key.
		handler.order.getAttributes().setTrailingKey(trailingKey);
		handler.order.setAcknowledged(true);
		handler.order.setViewed(true);
		handler.order.getAttributes().setAcked(Acked.STATE_TWO);

		BlotterHelper.getAckNotifier(handler.helper).orderAcked(handler.order, handler.content);

		BlotterHelper.onOrderAcked(handler.helper, handler.order);
	}
}
