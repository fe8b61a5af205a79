/*
 * Starts and stops the history database and the control and subscription singletons in response to
 * STARTUP and SHUTDOWN system messages, logging each message at debug level first.
 */
package com.ib.nia.control.handler;

import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.ControlManager;
import com.ib.nia.control.message.QueueMessage;
import com.ib.nia.control.message.SystemMessage;
import com.ib.nia.histdb.HistDb;
import com.ib.nia.histdb.HistDbConfig;
import com.ib.nia.model.ModelRegistry;
import com.ib.nia.model.task.SubscriptionManager;

public class SystemLifecycleHandler implements MessageHandler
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
				case STARTUP:
					HistDb.getInstance().open();
					// The database is opened first; a null working directory only produces a
					// warning, and startup still completes.
					if (HistDb.getInstance().getWorkingDir() == null)
						LogWriter.Warn(this, "Nia Db working dir is null");

					LogWriter.Info(this, "Nia STARTUP");
					break;
					
				case SHUTDOWN:
					// When the history database is enabled, the reference store is flushed,
					// compacted and reset. This happens before HistDb closes; the control manager
					// and subscription manager are stopped after it.
					if (HistDbConfig.getInstance().isEnabled()) {
						ModelRegistry.getInstance().getRefStore().flush();
						ModelRegistry.getInstance().getRefStore().compact();
						ModelRegistry.getInstance().getRefStore().reset();
					}
						
					HistDb.getInstance().close();
					ControlManager.getInstance().stop();
					SubscriptionManager.getInstance().shutdown();
					LogWriter.Info(this, "Nia SHUTDOWN");
					break;
			}
		}
	}
}
