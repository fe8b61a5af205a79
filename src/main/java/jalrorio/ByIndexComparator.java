/*
 * Orders AlertsKind entries by ascending getIndex(), reducing the difference to -1, 0 or 1;
 * compare() casts both arguments to AlertsKind.
 */
package jalrorio;

import java.util.Comparator;

class ByIndexComparator implements Comparator {

	final AppState owner;

	ByIndexComparator(AppState st)
	{
		this.owner = st;
	}
	public int compareEntries(AlertsKind e1, AlertsKind e2)
	{
		int diff = e1.getIndex() - e2.getIndex();
		return diff < 0 ? -1 :diff == 0 ? 0 : 1;
	}

	public int compare(Object arg0, Object arg1)
	{
		return compareEntries((AlertsKind)arg0, 
				(AlertsKind)arg1);
	}
}
