package feature.rss.configure;

import java.util.Comparator;

import feature.rss.FeedItemList;

/**
 * Orders the item lists of the checked feeds by size, the largest first.
 */
class InverseFormat implements Comparator {

	@Override
	public int compare(Object a, Object b) {
		// The arguments are swapped for descending order; Integer.compare cannot overflow the way
		// subtraction can.
		return Integer.compare(((FeedItemList) b).size(), ((FeedItemList) a).size());
	}
}
