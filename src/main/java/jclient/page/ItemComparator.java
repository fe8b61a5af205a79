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
	
	public int compareItems(Order o1,Order o2) {
		// Returns -1 when o2 links to o1, or when only o2 has any link, so orders without links
		// sort ahead of linked ones.
		if(isLinkedTo(o1,o2)||(!hasLink(o1)&&hasLink(o2))) return -1;
		if(isLinkedTo(o2,o1)) return 1;
		// Two unlinked orders, or two linked orders that do not point at each other, compare
		// equal.
		return !hasLink(o2)&&hasLink(o1) ? 1 : 0;
	}
	
	@Override
	public int compare(Object arg0,Object arg1) {
		return compareItems((Order)arg0,(Order)arg1);
	}
}
