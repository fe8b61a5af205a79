/*
 * Takes each ConidGroupMessage in the batch and, through the SubscriptionManager singleton, either
 * removes or unbinds the message's target pricing service for one contract id and for each id in
 * an optional group of ids. The message's isSubscribed flag chooses the action: true removes and
 * false unbinds.
 */
package com.ib.nia.control.handler;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.message.ConidGroupMessage;
import com.ib.nia.control.message.QueueMessage;
import com.ib.nia.model.task.SubscriptionManager;
import com.ib.nia.service.PricingService;

import java.util.Set;

public class ConidMessageHandler implements MessageHandler
{
	@Override
	public Class<?> getMessageClass() {
		return ConidGroupMessage.class;
	}
	
	@Override
	public void handleMessages(QueueMessage[] batch) {
		for (QueueMessage grpMessage : batch) {
			ConidGroupMessage message = (ConidGroupMessage)grpMessage;
			
			PricingService service = message.getTarget();
			ContractID conid = message.getContractId();
			boolean isDelMessage = message.isSubscribed();
			Set<ContractID> conidGroup = message.getContractIds();

			SubscriptionManager subsMgr = SubscriptionManager.getInstance();
				
			// The single id and the group are independent, so a message with both handles both,
			// and a null in either is skipped.
			if (conid != null) {
				if (isDelMessage) {
					LogWriter.Debug(this, "#### Remove conid message ==> remove subscriber ", service, " by conid #", conid);
					subsMgr.removeForConid(conid, service);					
				}
				else
					subsMgr.unbindConid(conid, service);					
			}
				
			if (conidGroup != null) {
				for (ContractID item : conidGroup)
					if (isDelMessage)
						subsMgr.removeForConid(item, service);					
					else
						subsMgr.unbindConid(item, service);					
			}
		}
	}
}
