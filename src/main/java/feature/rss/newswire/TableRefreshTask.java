package feature.rss.newswire;

// refreshes the news table
class TableRefreshTask implements Runnable
{
	final NewsTableContainer model;
	TableRefreshTask( NewsTableContainer container )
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
		int discount = NewsTableContainer.getEntries().length - 1;
		if( discount > NewsTableContainer.getLastRow(model) )
		{
			NewsTableContainer.rebuild(model);
			NewsTableContainer.getRenderer(model).reset();
		}
		else
			NewsTableContainer.setLastRow(model, -1);

		NewsTableContainer.getModel(model).fireTableDataChanged();
	}
}
