package rallero.esignal;

/**
 * The plain depth publisher: it sorts bid entries from the highest price down and ask entries
 * from the lowest up, and passes no quote data on.
 */
class DepthBook implements DepthPublisher
{
	public Comparable createKey(Level2QuoteItem item, boolean ask)
	{
		// Bids pass true and asks false; this flag sets the sort direction.
		return new PriceLevelOrder(this, item, !ask);
	}

	public void publish(String symbol, QuoteData data)
	{
	}
}
