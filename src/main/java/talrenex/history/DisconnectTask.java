package talrenex.history;

/**
 * Queue task run after a disconnect: resets the sinks of all writers.
 */
class DisconnectTask implements EndEventListener
{
	final CompletedOrdersManager manager;

	DisconnectTask(CompletedOrdersManager manager)
	{
		this.manager = manager;
	}

	public void run()
	{
		CompletedOrdersManager.resetListenersOf(manager);
	}
}
