/*
 * Stops the MessageDispatcher singleton when a SHUTDOWN system message arrives; every message is
 * first logged at debug level, and other events do nothing.
 */
package com.ib.nia.control.handler;

import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.MessageDispatcher;
import com.ib.nia.control.message.QueueMessage;
import com.ib.nia.control.message.SystemMessage;

public class ControlStopHandler implements MessageHandler
{
	@Override
	public Class<?> getMessageClass() {
		return SystemMessage.class;
	}

	@Override
	public void handleMessages(QueueMessage[] batch) {
		for (QueueMessage envelope : batch) {
			LogWriter.Debug(this, envelope);
			SystemMessage message = (SystemMessage)envelope;
			
			switch (message.getEvent()) {
				case SHUTDOWN:
					MessageDispatcher.getInstance().stop();
					break;
			}
		}
	}
}
