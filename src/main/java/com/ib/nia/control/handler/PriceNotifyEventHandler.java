package com.ib.nia.control.handler;

import com.ib.jolt.ref.price.ContractPrice;
import com.ib.jolt.ref.price.PriceNotifierIf;
import com.ib.nia.control.ControlListener;
import com.ib.nia.control.ControlManager;
import com.ib.nia.control.MessageDispatcher;
import com.ib.nia.control.message.PriceNotifyMsg;
import com.ib.nia.control.message.PriceRequestMsg;
import com.ib.nia.control.message.QueueMessage;
import com.ib.nia.model.ModelRegistry;
import com.ib.nia.refstore.RefStore;

/** Price notification controller event message handler.
 * {@link PriceRequestMsg} messages queue a price update for their notifier, provided an underlying price is available. */
public class PriceNotifyEventHandler implements MessageHandler {
	/**
	 * Listener attached to every PriceNotifyMsg this handler posts.
	 */
	private ControlListener listener;

	public PriceNotifyEventHandler() {
		listener = new PriceNotifyListener(this);
	}

	@Override
	public Class getMessageClass() {
		return PriceRequestMsg.class;
	}

	@Override
	public void handle(QueueMessage[] messages) {
		RefStore model = ModelRegistry.getInstance().getRefStore();
		// One message id is shared by every notification posted from this batch.
		long identifier = ControlManager.getInstance().nextMessageId();
		for (QueueMessage message : messages) {
			PriceRequestMsg notification = (PriceRequestMsg) message;
			PriceNotifierIf subject = notification.getNotifier();
			ContractPrice contractPrice = model.getPrice(subject.getConid());
			// A missing price record is treated like a missing underlying price and yields NaN.
			double price = (contractPrice == null) ? Double.NaN : contractPrice.getPreferredUndPrice();
			// Notifiers without an underlying price get no message and are not queued for a retry.
			if (Double.isNaN(price)) {	//We provide NAN if no underlying price is available
				continue;
			}
			// Each notifier is posted in its own message instead of being collected into one
			// batch.
			PriceNotifyMsg msg = new PriceNotifyMsg(identifier, listener, price, new PriceNotifierIf[] {subject});
			MessageDispatcher.getInstance().post(msg);
		}
	}
}
