package rallero;

import java.util.Comparator;

/**
 * Compares request types for sorting using the following rules:
 * Rule 1 - cancel requests are sorted before all requests that are not
 *          cancel requests
 * Rule 2 - within the same rule application (both cancel or both not),
 *          order the requests by natural order
 */
class CancelFirstComparator implements Comparator {
	/**
	 * Compares request types.
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(final Object arg0, final Object arg1) {
		// Both arguments must be HmdsRequestType; any other key type put into the TreeMap throws
		// ClassCastException.
		HmdsRequestType type0 = (HmdsRequestType) arg0;
		HmdsRequestType type1 = (HmdsRequestType) arg1;
		return compareTypes(type0, type1);
	}
	
	/**
	 * Correctly compare two request types using the rules listed above.
	 * @param type0 The first request type.
	 * @param type1 The second request type.
	 * @return -1 if only the first type is a cancel request, 1 if only the
	 * second one is, otherwise the natural order of the two types.
	 */
	public int compareTypes(final HmdsRequestType type0,
			final HmdsRequestType type1) {
		//rule 1
		if (type0.isCancelRequest() == type1.isCancelRequest()) {
			//rule 2
			return type0.compareTo(type1);
		}
		// Reached only when exactly one type is a cancel request, so the answer is decided by
		// type0 alone.
		if (type0.isCancelRequest()) {
			return -1;
		}
		return 1;
	}

}
