package talrenex.history;

import jclient.Order;

/**
 * Told of each event of an order, such as its completion.
 */
public interface OrderEventListener
{
	/**
	 * Called for each event, so one order may be told several times.
	 */
	void onOrderEvent(Order order);
}
