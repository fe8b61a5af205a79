package rallero;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Utility class for grouping requests by type and key. Also contains method to
 * flatten created groups into single request list.
 */
public final class RequestGrouper {
	private RequestGrouper() {
		throw new AssertionError(); //this should never be instantiated!
	}
	
	/**
	 * Group requests by type, where type is the general identifier.
	 * @param requests The requests to group.
	 * @return A TreeMap with the type key in sorted order and a list of requests of
	 * that type as each value. 
	 */
	public static SortedMap groupSortedByType(final Collection requests) {
		// Groups come back ordered by CancelFirstComparator, so cancel types come first and the
		// rest follow in natural order; a null collection gives an empty sorted map, not null.
		SortedMap groups = new TreeMap(comparator);
		if (null == requests) {
			return groups;
		}
		for (Iterator iter = requests.iterator(); iter.hasNext(); ) {
			Identifiable currentReq = (Identifiable) iter.next();
			// Each element must be an Identifiable or this cast throws ClassCastException;
			// requests keep their iteration order inside each group.
			List currentSubset = (List) groups.get(currentReq.getRequestType());
			//if there is no subset yet, make a new subset list
			if (null == currentSubset) {
				currentSubset = new ArrayList();
				groups.put(currentReq.getRequestType(), currentSubset);
			}
			currentSubset.add(currentReq);
		}
		return groups;
	}
	
	/**
	 * Group requests by key, where key is the more specific identifier.
	 * @param requests The requests to group.
	 * @return A HashMap with the key as the key and a list of requests with that key as 
	 * the value.
	 */
	public static Map groupByKey(final Collection requests) {
		// Unlike groupSortedByType this map has no defined key order; a null collection still
		// gives an empty map.
		Map groups = new HashMap();
		if (null == requests) {
			return groups;
		}
		for (Iterator iter = requests.iterator(); iter.hasNext(); ) {
			Identifiable currentReq = (Identifiable) iter.next();
			List currentSubset = (List) groups.get(currentReq.getKey());
			//if there is no subset yet, make a new subset list 
			if (null == currentSubset) {
				currentSubset = new ArrayList();
				groups.put(currentReq.getKey(), currentSubset);
			}
			currentSubset.add(currentReq);
		}
		return groups;
	}
	
	/**
	 * Returns the common type of the requests in the collection as
	 * an HmdsRequestType. If the requests aren't all the same type, a
	 * null will be returned, since there is no common request type.
	 * @param requests The requests whose common type is being tested.
	 * @return The common type of the requests in the list. If the requests
	 * in the list are not all the same type, a null will be returned.
	 */
	public static HmdsRequestType commonRequestType(final Collection requests) {
		if (null == requests) {
			return null;
		}
		if (requests.isEmpty()) {
			return null;
		}
		// Empty and null input both give null, the same as mixed types, so callers cannot tell
		// these cases apart.
		Iterator iter = requests.iterator();
		HmdsRequestType firstType = ((Identifiable) iter.next()).getRequestType();
		while (iter.hasNext()) {
			HmdsRequestType nextType = ((Identifiable) iter.next()).getRequestType();
			// A null request type throws NullPointerException here; only the first type may be
			// null without failing.
			if (!nextType.equals(firstType)) {
				return null;
			}
		}
		return firstType;
	}
	
	/**
	 * Returns true if the given collection of request objects contains
	 * at least one subscription request.
	 * @param requests The requests being inspected.
	 * @return True if the collection contains at least one subscription
	 * request.
	 */
	public static boolean containsSubscription(final Collection requests) {
		// The loop stops at the first subscription request, so later elements are never cast or
		// checked.
		if (null == requests) {
			return false;
		}
		boolean contains = false;
		for (Iterator iter = requests.iterator(); iter.hasNext(); ) {
			HmdsRequestType nextType = ((Identifiable) iter.next()).getRequestType();
			boolean isSubscription = nextType.isSubscriptionRequest();
			if (isSubscription) {
				contains = true;
				break;
			}
		}
		return contains;
	}
		
	/**
	 * Flatten a map of lists into a one-level list.
	 * @param groups A map where each value is a list of requests.
	 * @return An ArrayList which contains all of the requests.
	 */
	public static List flattenGroups(final Map groups) {
		// Null input gives null while an empty map gives a new empty list.
		if (null == groups) {
			return null;
		}
		if (groups.isEmpty()) {
			return new ArrayList();
		}
		//if there's only one entry, we return that single list directly
		if (1 == groups.size()) {
			// With a single group the caller gets the map's own list, so changes to the result
			// also change the map.
			return (List) groups.values().iterator().next();
		}
		//otherwise, add to collection list for return
		List results = new ArrayList();
		// Groups are joined in the map's iteration order, so only a sorted map such as one from
		// groupSortedByType gives cancel groups first.
		for (Iterator iter = groups.keySet().iterator(); iter.hasNext(); ) {
			Object currentKey = iter.next();
			List currentList = (List) groups.get(currentKey);
			results.addAll(currentList);
		}
		return results;
	}
	
	/**
	 * Shared by every call; it keeps no state, so reuse across threads needs no locking.
	 */
	private static final Comparator comparator = new CancelFirstComparator();

}
