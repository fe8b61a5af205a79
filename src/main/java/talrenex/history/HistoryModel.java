package talrenex.history;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import jclient.Order;

/**
 * The completed orders a page shows: those the page accepts, in the order they came. A reset
 * empties it; the page hears of each change through its listener.
 */
public class HistoryModel implements HistorySink
{
	private final Predicate<Order> acceptor;
	private final List<Order> orders = new ArrayList<Order>();
	/**
	 * Copy-on-write, so fireChanged can call the listeners outside the lock.
	 */
	private final List<Runnable> listeners = new java.util.concurrent.CopyOnWriteArrayList<Runnable>();
	private boolean loading;

	public HistoryModel(Predicate<Order> acceptor)
	{
		this.acceptor = acceptor;
	}

	public synchronized List<Order> getOrders()
	{
		return new ArrayList<Order>(orders);
	}

	public synchronized boolean isLoading()
	{
		return loading;
	}

	public void addChangeListener(Runnable listener)
	{
		listeners.add(listener);
	}

	public void removeChangeListener(Runnable listener)
	{
		listeners.remove(listener);
	}

	public void addOrder(Order order)
	{
		// The acceptor runs outside the lock. A null acceptor accepts every order.
		if (order == null || (acceptor != null && !acceptor.test(order)))
			return;
		synchronized (this) {
			// Orders already held (by equals) are skipped, so replaying a day again adds nothing
			// twice.
			if (orders.contains(order))
				return;
			// No change is fired here; listeners hear of added orders at endBatch.
			orders.add(order);
		}
	}

	/** Drops the orders completed on the day of the interval. */
	public void removeInterval(HistoricalInterval interval)
	{
		synchronized (this) {
			for (java.util.Iterator<Order> it = orders.iterator(); it.hasNext();) {
				jutils.ContractDetails completed = it.next().getCompletedTime();
				// A null interval drops every order. An order with no completed time is dropped by
				// any interval.
				if (interval == null || completed == null || jutils.StringUtils.isSameDay(interval.toDate(), completed.getTime()))
					it.remove();
			}
		}
		// Listeners run after the lock is released.
		fireChanged();
	}

	public synchronized void setLoading(boolean loading)
	{
		this.loading = loading;
	}

	public void endBatch()
	{
		fireChanged();
	}

	public void reset()
	{
		synchronized (this) {
			orders.clear();
		}
		// Listeners run after the lock is released and see an empty list.
		fireChanged();
	}

	private void fireChanged()
	{
		for (Runnable listener : listeners)
			listener.run();
	}
}
