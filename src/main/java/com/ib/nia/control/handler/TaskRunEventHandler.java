package com.ib.nia.control.handler;

import com.ib.nia.control.message.QueueMessage;
import com.ib.nia.control.message.TaskStartMsg;

/** Job controller task starting event handler. */
public class TaskRunEventHandler implements MessageHandler
{
	@Override
	public Class getMessageClass() {
		return TaskStartMsg.class;
	}

	@Override
	public void handle(QueueMessage[] messages) {
		// Tasks start one after another on the handler's thread, in queue order.
		for (QueueMessage message : messages) {
			((TaskStartMsg) message).getTask().start();	//Task starts here
		}
	}
}
