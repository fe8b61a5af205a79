package talrenex.history;

import jclient.Order;

/**
 * Told of each order that completes.
 */
public interface InverseFormat
{
	/**
	 * Called once for each order that completes.
	 */
	void orderCompleted(Order order);
}
