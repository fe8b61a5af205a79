package feature.rss.newswire;

// refreshes the news table
class TableRefreshTask implements Runnable
{
	final SelectionNavigator model;
	TableRefreshTask( SelectionNavigator container )
	{
		this.model = container;
	}
	
	/**
	 * With N entries the last index is N-1; for example, with 10 entries and last row 7 the table
	 * is rebuilt, and with last row 9 the marker resets to -1. The model is notified in both
	 * cases.
	 */
	public void run()
	{
		// rebuild while the last row is below the final entry, otherwise clear the marker
		int discount = SelectionNavigator.getSteps().length - 1;
		if( discount > SelectionNavigator.getIndex(model) )
		{
			SelectionNavigator.incrementIndex(model);
			SelectionNavigator.getScheduler(model).reset();
		}
		else
			SelectionNavigator.setIndex(model, -1);

		SelectionNavigator.getModel(model).fireTableDataChanged();
	}
}
