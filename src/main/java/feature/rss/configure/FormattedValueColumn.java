package feature.rss.configure;

import java.util.Comparator;

import jclient.Contract2;

/**
 * Orders the contracts added to the ticker list by symbol, ignoring case.
 */
class FormattedValueColumn implements Comparator {

	final RowRemovalTask task;

	FormattedValueColumn(RowRemovalTask task) {
		this.task = task;
	}

	public int compare(Object o1, Object o2) {
		String s1 = ((Contract2) o1).getSymbol();
		String s2 = ((Contract2) o2).getSymbol();
		// A null symbol sorts as empty, before any other; case is ignored, so "abc" and "ABC"
		// compare equal.
		return String.CASE_INSENSITIVE_ORDER.compare(s1 == null ? "" : s1, s2 == null ? "" : s2);
	}
}
