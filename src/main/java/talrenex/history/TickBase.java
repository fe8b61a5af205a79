package talrenex.history;

/**
 * Queue task: points a writer at the intervals it is to hear of.
 */
class TickBase implements EndEventListener
{
	final CompletedOrdersManager manager;
	final HistoricalInterval[] intervals;
	final AttributeWriter writer;

	TickBase(CompletedOrdersManager manager, HistoricalInterval[] intervals, AttributeWriter writer)
	{
		this.manager = manager;
		this.intervals = intervals;
		this.writer = writer;
	}

	public void run()
	{
		// Points the writer at these intervals. ResolveTarget passes null to take it off them all.
		CompletedOrdersManager.updateListenersOf(manager, intervals, writer);
	}
}
