/*
 * Applies price offset messages: each message is logged first. A non-null offset is then stored in
 * the reference store and set on the contract organizer, while a null offset removes the
 * contract's offset from both. The reference task, if present, is notified after every message,
 * removals included.
 */
package com.ib.nia.control.handler;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.message.PriceOffsetMsg;
import com.ib.nia.control.message.QueueMessage;
import com.ib.nia.model.ModelRegistry;
import com.ib.nia.model.data.DataEntry;
import com.ib.nia.model.organizer.ContractOrganizer;
import com.ib.nia.model.task.ReferenceTask;
import com.ib.nia.refstore.RefStore;

/** Price offset control event message handler. */
public class PriceOffsetEventHandler implements MessageHandler {
	@Override
	public Class getMessageClass() {
		return PriceOffsetMsg.class;
	}

	@Override
	public void handle(QueueMessage[] messages) {
		ModelRegistry model = ModelRegistry.getInstance();
		ContractOrganizer organizer = model.getContractOrganizer();
		RefStore store = model.getRefStore();
		// The task is fetched once, so the whole batch notifies the same task.
		ReferenceTask task = organizer.getReferenceTask();
		for (QueueMessage message : messages) {
			PriceOffsetMsg msg = (PriceOffsetMsg) message;
			ContractID conId = msg.getContractId();
			DataEntry offset = msg.getOffset();
			// The log shows "removed" in place of the offset when the message carries null.
			LogWriter.Info(this, new Object[] {"price offset", conId, (offset == null) ? "removed" : offset});
			if (offset != null) {
				store.storePriceOffset(conId, offset);
				organizer.setPriceOffset(conId, offset);
			} else {
				store.removePriceOffset(conId);
				organizer.removePriceOffset(conId);
			}
			if (task != null) {
				task.priceOffsetChanged(conId);
			}
		}
	}
}
