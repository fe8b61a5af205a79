/*
 * Sends the order status request for one interval when the delayed executor runs it. The interval
 * start is recorded before sending, even if the send fails. initialLoaded is set only when send
 * returns true; after a failure, ReRequestTask queries again once requestInitialLoad runs.
 */
package talrenex.history;

import jfix.OrderStatusRequest;

import jutils.StringUtils;

class OrderStatusQueryTask implements Runnable
{
	final CompletedOrdersManager manager;
	final HistoricalInterval query;
	final String interval;
	final OrderStatusRequest request;

	OrderStatusQueryTask(CompletedOrdersManager completedOrdersManager, HistoricalInterval query, String interval,
	        OrderStatusRequest request)
	{
		manager = completedOrdersManager;
		this.query = query;
		this.interval = interval;
		this.request = request;
	}

	public void run()
	{
		StringUtils.log("Query completed orders for:" + query);

		CompletedOrdersManager.setInterval(manager, interval);

		try
		{
			boolean hasValue = CompletedOrdersManager.getClientOf(manager).getFixChannel().send(request);
			if (!hasValue)
			{
				StringUtils.logWarning("Unable to send order status requst:" + hasValue + " will re-try once connected");
				return;
			}
			CompletedOrdersManager.setInitialLoaded(manager, true);
		}
		catch (Exception e)
		{
			StringUtils.logException(e);
		}
	}
}
