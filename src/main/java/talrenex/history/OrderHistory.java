package talrenex.history;

import java.util.ArrayList;
import java.util.List;

import jclient.Order;

import norrivio.attribs.history.CompletedEventType;

/**
 * The completed orders a page's toolbar button stands for: the orders completed since the button
 * last finished blinking. The blink type reads them to pick how the button blinks.
 */
public class OrderHistory implements OrderManager, InverseFormat
{
	/**
	 * Orders completed since the last blink finished, each once, in the order they came. Guarded
	 * by this.
	 */
	private final List<Order> newOrders = new ArrayList<Order>();

	public synchronized void orderCompleted(Order order)
	{
		// Null and repeated orders are skipped, so one completion told twice counts once.
		if (order != null && !newOrders.contains(order))
			newOrders.add(order);
	}

	public synchronized List<Order> getNewOrders()
	{
		// A copy, so the caller can iterate while orders complete.
		return new ArrayList<Order>(newOrders);
	}

	public synchronized boolean isCancelledBySystem()
	{
		for (Order order : newOrders) {
			// An order without details never counts as cancelled by the system.
			if (order.getDetails() != null
					&& order.getDetails().getCompletedEventType() == CompletedEventType.CANCELLED_BY_SYSTEM)
				return true;
		}
		return false;
	}

	/** The button has shown the new orders; they are no longer new. */
	public synchronized void onBlinkingFinished()
	{
		// After this, isCancelledBySystem is false until another order completes.
		newOrders.clear();
	}
}
