/*
 * Runs on the manager's queue after requestInitialLoad. When no status request has been sent yet,
 * it queries every subscribed interval again, or only the first one when paused; otherwise it does
 * nothing.
 */
package talrenex.history;

import java.util.Set;

import jutils.StringUtils;

class ReRequestTask implements EndEventListener
{
	final CompletedOrdersManager manager;

	ReRequestTask(CompletedOrdersManager completedOrdersManager)
	{
		manager = completedOrdersManager;
	}

	public void run()
	{
		boolean paused = CompletedOrdersManager.paused;
		if (CompletedOrdersManager.isInitialLoaded(manager))
		{
			return;
		}
		StringUtils.log("Re-request all completed orders");

		Set set = CompletedOrdersManager.getListenerMap(manager).keySet();
		if (set.size() > 1)
		{
			StringUtils.log("There is more than one interval for completed orders query: " + set);
		}
		for (HistoricalInterval query : (Set<HistoricalInterval>) set)
		{
			CompletedOrdersManager.queryOneOf(manager, query);
			if (paused)
			{
				break;
			}
		}
	}
}
