package talrenex.history;

/**
 * Queue task: takes a writer off every interval it listens to.
 */
class ResolveTarget implements EndEventListener
{
	final CompletedOrdersManager manager;
	final AttributeWriter writer;

	ResolveTarget(CompletedOrdersManager manager, AttributeWriter writer)
	{
		this.manager = manager;
		this.writer = writer;
	}

	public void run()
	{
		// Null intervals take the writer off every interval, not just some.
		CompletedOrdersManager.updateListenersOf(manager, null, writer);
	}
}
