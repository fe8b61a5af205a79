package talrenex.history;

/**
 * The first load of the completed orders, run each time the request gate opens.
 */
class ColumnOwner implements Runnable
{
	final CompletedOrdersManager manager;

	ColumnOwner(CompletedOrdersManager manager)
	{
		this.manager = manager;
	}

	public void run()
	{
		CompletedOrdersManager.runInitialLoad(manager);
	}
}
