package talrenex.history;

import jutils.thread.WorkQueueThread;

/**
 * Hands each item of the completed-orders work queue to the manager, on the queue thread.
 */
class QueueItemHandler implements WorkQueueThread.ItemHandler
{
	final CompletedOrdersManager manager;

	QueueItemHandler(CompletedOrdersManager manager)
	{
		this.manager = manager;
	}

	public void handle(Object item)
	{
		// Runs on the queue thread. The manager decides what the item stands for.
		CompletedOrdersManager.dispatchTo(manager, item);
	}
}
