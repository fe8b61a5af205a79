/*
 * Runs processAll on each BatchMessage in the batch. Any Throwable is logged as a warning with the
 * message but not the exception, so one failing batch does not stop the rest.
 */
package com.ib.nia.control.handler;

import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.message.BatchMessage;
import com.ib.nia.control.message.QueueMessage;

public class ServiceNotifyHandler implements MessageHandler
{
	@Override
	public Class<?> getMessageClass() {
		return BatchMessage.class;
	}

	@Override
	public void handleMessages(QueueMessage[] batch) {
		for (QueueMessage message : batch) {
			BatchMessage batchMessage = (BatchMessage)message;
			
			try
			{
				batchMessage.processAll();
			}
			catch (Throwable ex) {
				LogWriter.Warn(this, "Error occured during service notification", message);
			}
		}
	}
}
