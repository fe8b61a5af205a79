/*
 * Delivers price notifications: for each message, every notifier it carries is called with its own
 * contract id and the message's threshold as the updated price.
 */
package com.ib.nia.control.handler;

import com.ib.jolt.ref.price.PriceNotifierIf;
import com.ib.nia.control.message.PriceNotifyMsg;
import com.ib.nia.control.message.QueueMessage;

/** Price update event message handler. */
public class PriceUpdateEventHandler implements MessageHandler {
	@Override
	public Class getMessageClass() {
		return PriceNotifyMsg.class;
	}

	@Override
	public void handle(QueueMessage[] messages) {
		for (QueueMessage message : messages) {
			PriceNotifyMsg notification = (PriceNotifyMsg) message;
			for (PriceNotifierIf notifier : notification.getNotifiers()) {
				// Each notifier in a message receives the same value.
				double priceUpdate = notification.getThreshold();
				notifier.onPriceUpdated(notifier.getConid(), priceUpdate);
			}
		}
	}
}
