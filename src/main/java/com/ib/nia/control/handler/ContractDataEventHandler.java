/*
 * Applies underlying yield messages to the model: a message with a yield stores it in the
 * reference store and sets it on the contract organizer, while a message with a null yield removes
 * the contract's yield from both. The reference task, when one exists, is then told that the
 * contract changed.
 */
package com.ib.nia.control.handler;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.UnderlyingYield;
import com.ib.nia.control.message.QueueMessage;
import com.ib.nia.control.message.UnderlyingYieldMsg;
import com.ib.nia.model.ModelRegistry;
import com.ib.nia.model.organizer.ContractOrganizer;
import com.ib.nia.model.task.ReferenceTask;
import com.ib.nia.refstore.RefStore;

public class ContractDataEventHandler implements MessageHandler
{
	@Override
	public Class getMessageClass() {
		return UnderlyingYieldMsg.class;
	}

	@Override
	public void handle(QueueMessage[] messages) {
		ModelRegistry model = ModelRegistry.getInstance();
		ContractOrganizer organizer = model.getContractOrganizer();
		RefStore store = model.getRefStore();
		// The task is read once before the loop, so every message in the batch notifies the same
		// task.
		ReferenceTask task = organizer.getReferenceTask();
		for (QueueMessage message : messages) {
			UnderlyingYieldMsg msg = (UnderlyingYieldMsg) message;
			ContractID conId = msg.getContractId();
			UnderlyingYield interest = msg.getInterest();
			if (interest != null) {
				store.storeUnderlyingYield(conId, interest);
				organizer.setUnderlyingYield(conId, interest);
			} else {
				store.removeUnderlyingYield(conId);
				organizer.removeUnderlyingYield(conId);
			}
			if (task != null) {
				task.underlyingYieldChanged(conId);
			}
		}
	}
}
