/*
 * Refreshes all completed order data when the computed interval start differs from the one last
 * queried; when none has been queried yet, it always refreshes. It runs on the manager's queue,
 * clears the completed order store, resets every writer's sink, and queries each subscribed
 * interval again.
 */
package talrenex.history;

import java.util.Set;

import jutils.StringUtils;

class IntervalChangeTask implements EndEventListener
{
	final String interval;
	final CompletedOrdersManager manager;

	IntervalChangeTask(CompletedOrdersManager cm, String interval)
	{
		manager = cm;
		this.interval = interval;
	}

	public void run()
	{
		// Read once, so every check in this run uses the same value.
		boolean paused = CompletedOrdersManager.paused;
		String current = CompletedOrdersManager.getIntervalOf(manager);
		if ((current != null) && StringUtils.equal(current, interval))
		{
			return;
		}
		StringUtils.log("Completed orders interval changed, refresh all");

		CompletedOrdersManager.getOrderStoreOf(manager).clear();

		CompletedOrdersManager.resetListenersOf(manager);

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
