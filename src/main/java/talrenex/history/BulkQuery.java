package talrenex.history;

import jconnection.ConnectionListener;

/**
 * Tells the completed-orders manager when the session's connection comes or goes.
 */
class BulkQuery implements ConnectionListener
{
	final CompletedOrdersManager manager;

	BulkQuery(CompletedOrdersManager manager)
	{
		this.manager = manager;
	}

	public void onConnected()
	{
		manager.onConnected();
	}

	public void onDisconnected()
	{
		manager.onDisconnected();
	}
}
