package talrenex.history;

import jclient.Order;

/**
 * Where the completed orders of a subscriber go: orders are added in batches, an interval's
 * orders can be dropped, and the whole can be reset, as on a disconnect.
 */
public interface HistorySink
{
	/**
	 * Called any number of times in a batch; endBatch marks the end.
	 */
	void addOrder(Order order);

	/**
	 * Drops the orders of that interval's day only.
	 */
	void removeInterval(HistoricalInterval interval);

	/** Shows whether the first load of the completed orders is still running. */
	void setLoading(boolean loading);

	/** Ends a batch of added orders. */
	void endBatch();

	void reset();
}
