/*
 * Dispatches database messages to the listener carried by each message: a PICK message calls pick
 * with the contract and ids, and a LOOKUP message calls lookup with the database reference.
 */
package com.ib.nia.control.handler;

import com.ib.nia.control.message.DbMsg;
import com.ib.nia.control.message.QueueMessage;

/** Order controller event message handler. */
public class OrderEventHandler implements MessageHandler {
	@Override
	public Class getMessageClass() { return DbMsg.class; }

	@Override
	public void handle(QueueMessage[] messages) {
		for (QueueMessage message : messages) {
			DbMsg msg = (DbMsg) message;
			switch (msg.getType()) {
			case PICK:
				msg.getListener().pick(msg.getContract(), msg.getIds());
				break;
			case LOOKUP:
				msg.getListener().lookup(msg.getDbRef());
				break;
			}
		}
	}
}
