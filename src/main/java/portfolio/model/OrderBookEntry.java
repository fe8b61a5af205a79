package portfolio.model;

import java.util.HashSet;
import java.util.Set;

/**
 * The ids of the pending orders of one position.
 */
class OrderBookEntry {

	private final Set ids = new HashSet();

	void add(final int orderId) {
		ids.add(Integer.valueOf(orderId));
	}

	/**
	 * Removes the order's id; true once no order of the position is left.
	 */
	boolean remove(final int orderId) {
		// An unknown id leaves the set as it is; the result still says whether it is empty.
		ids.remove(Integer.valueOf(orderId));
		return ids.isEmpty();
	}
}
