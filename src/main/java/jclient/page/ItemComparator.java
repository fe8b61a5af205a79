package jclient.page;

import java.util.Comparator;

import jclient.Order;

/**
 * 
 * Sorts an order before the orders that link to it.
 * 
 */
public class ItemComparator implements Comparator {
	
	private static boolean isLinkedTo(Order link,Order order) {
		return link == order.getPrimaryLink()|| link == order.getSecondaryLink();
	}
	
	private static boolean hasLink(Order order) {
		return order.getPrimaryLink() != null || order.getSecondaryLink() != null;
	}
	
	private static int depth(Order order) {
		if(order == null || !hasLink(order)) return 0;
		return 1 + Math.max(depth(order.getPrimaryLink()), depth(order.getSecondaryLink()));
	}
	
	public int compareItems(Order o1,Order o2) {
		// Returns -1 when o2 links to o1; otherwise orders sort by link depth, so orders without
		// links sort ahead of linked ones.
		if(isLinkedTo(o1,o2)) return -1;
		if(isLinkedTo(o2,o1)) return 1;
		// Orders at the same link depth compare equal.
		return depth(o1) - depth(o2);
	}
	
	@Override
	public int compare(Object arg0,Object arg1) {
		return compareItems((Order)arg0,(Order)arg1);
	}
}
