package com.ib.nia.control.handler;

import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.nia.control.message.DividendRequest;
import com.ib.nia.control.message.QueueMessage;
import com.ib.nia.model.ModelRegistry;
import com.ib.nia.model.organizer.ContractOrganizer;
import com.ib.nia.model.task.ReferenceTask;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.refstore.RefStoreKey;

/** Dividend controller event message handler. */
public class PositionEventHandler implements MessageHandler
{
	@Override
	public Class getMessageClass() {
		return DividendRequest.class;
	}

	/** Stores the requested dividends, updates the organizer when they are stored under the current key
	 * and notifies the reference task.
	 */
	@Override
	public void handle(QueueMessage[] messages) {
		ModelRegistry model = ModelRegistry.getInstance();
		ContractOrganizer organizer = model.getContractOrganizer();
		for (QueueMessage message : messages) {
			DividendRequest request = ((DividendRequest) message);
			RefStore store = model.getRefStore();
			RefStoreKey key = request.getKey();
			DividendSchedule2 dividends = request.getDividends();
			// Dividends are stored under the request key even when it is not the key the contract
			// currently uses.
			store.storeDividends(dividends, request.getKey());	//Always store dividends data
			RefStoreKey recentKey = store.getDividendsKey(dividends.getContractId());
			// The organizer is refreshed only when the stored key is the one now recorded for the
			// contract; data stored under other keys stays in the store.
			if (key.equals(recentKey)) {
				organizer.updateDividends(dividends.getContractId());
			}
			// The reference task, if any, is told about every stored schedule whatever its key, so
			// it can react to non-current keys too.
			ReferenceTask task = organizer.getReferenceTask();
			if (task != null) {
				task.dividendsChanged(dividends.getContractId(), key);
			}
		}
	}
}
