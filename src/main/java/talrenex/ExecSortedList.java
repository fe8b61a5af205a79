/*
 * Holds execution rows in a vector and orders them with up to three chosen sort keys plus a fixed
 * fallback key, through a comparator object built with this list. compareRows places tree rows
 * relative to each other by their ancestors. setSortColumn shifts keys down as columns are chosen,
 * and updateSortGroups marks runs of rows with equal primary key after sorting.
 */
package talrenex;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

public class ExecSortedList implements Iterable<ExecRow> {
	private final Vector rows = new Vector(); 
	/**
	 * The initial primary key uses column 10 with flag false, while resetSortKeys rebuilds it with
	 * flag true, so a reset need not restore the starting order.
	 */
	private ExecSortKey primarySortKey = new ExecSortKey( 10, false);
	private ExecSortKey secondarySortKey = ExecSortKey.NULL;
	private ExecSortKey tertiarySortKey = ExecSortKey.NULL;
	/**
	 * Last tie-breaker after the three chosen keys; it is final, so setSortColumn never replaces
	 * it.
	 */
	private final ExecSortKey fallbackSortKey = new ExecSortKey( -2, true);
	private final Comparator comparator = new ExecRowComparator(this); 

	public ExecRow get(int i) {
		return (ExecRow) rows.get(i);
	}

	public int indexOf(ExecRow exec) {
		return rows.indexOf(exec);
	}

	public int size() {
		return rows.size();
	}

	public ExecRow removeAt(int i) {
		return (ExecRow) rows.remove(i);
	}

	public void clear() {
		rows.clear();
	}
	public Iterator<ExecRow> iterator() {
		return rows.iterator();
	}

	public void resetSortKeys() {
		primarySortKey = new ExecSortKey(10, true);
		secondarySortKey = ExecSortKey.NULL;
		tertiarySortKey = ExecSortKey.NULL;
	}
	public void setSortKeys(ExecSortKey primary, ExecSortKey secondary, ExecSortKey tertiary) {
		primarySortKey = primary;
		secondarySortKey = secondary;
		tertiarySortKey = tertiary;
	}

	public ExecSortKey getSortKey(int precedence) {
		// Any precedence other than 1 or 2, such as 0 or 4, returns the tertiary key.
		return precedence == 1 ? primarySortKey : precedence == 2 ? secondarySortKey : tertiarySortKey;
	}

	public void sort() {
		Collections.sort( rows, comparator);
	}
	/* Gives every row a group flag that alternates between 0 and 1
	 * whenever the primary sort key differs from the row above. */
	public void updateSortGroups() {
		int group = 0;
		int rowCount = rows.size();
		for (int i = 0; i < rowCount; i++) {
			ExecRow row = get(i);
			// Example: primary values A, A, B, A give groups 0, 0, 1, 0.
			if ((i > 0) && primarySortKey.compare( row, get(i-1)) != 0) {
				group = group == 0 ? 1 : 0;
			}
			row.setSortGroup(group);   
		}
	}

	/** Rows on the same branch compare by level. Otherwise both rows are walked up until
	 * they share a parent, and those two rows are compared by the sort keys. */
	int compareRows(ExecRow i1, ExecRow i2) {
		// Both rows are lifted to the shallower level; if that yields the same row, one lies on
		// the other's branch and the lower level sorts first.
		int nKeys = Math.min( i1.getLevel(), i2.getLevel());

		ExecRow sortKey1 = i1.getAncestor(nKeys);
		ExecRow sortKey2 = i2.getAncestor(nKeys);
		if (sortKey1 == sortKey2) return compareInts( i1.getLevel(), i2.getLevel() );

		// Both rows start at the same level, so stepping up together reaches siblings under one
		// parent.
		while (sortKey1.getParent() != sortKey2.getParent()) {
			sortKey1 = sortKey1.getParent();
			sortKey2 = sortKey2.getParent();
		}
		return compareByKeys( sortKey1, sortKey2);
	}
	private int compareByKeys(ExecRow o1, ExecRow o2) {
		final int compare1 = primarySortKey.compare( o1, o2);
		if (compare1 != 0) return compare1;

		final int compare2 = secondarySortKey.compare( o1, o2);
		if (compare2 != 0) return compare2;

		final int compare3 = tertiarySortKey.compare( o1, o2);
		if (compare3 != 0) return compare3;

		return fallbackSortKey.compare( o1, o2);
	}
	public String getSortDescription( ExecTableColumnCollection collection) {
		String sortString = primarySortKey.getName( collection);
		String name2 = secondarySortKey.getName( collection);
		String name3 = tertiarySortKey.getName( collection);

		if (name2 != null) sortString += "  +  " + name2;
		if (name3 != null) sortString += "  +  " + name3;
		return sortString;
	}
	public void setSortColumn(int modelColumn) {
		// Choosing the current primary column flips its direction instead of adding a key.
		if (primarySortKey.getColumn() == modelColumn) {
			// already sorted, reverse the order
			primarySortKey.reverse();
			return;
		}
		// Keys shift down and the old tertiary is dropped; for keys (A, B, C), choosing B gives
		// (B, A, NULL), since the tertiary would repeat B.
		this.tertiarySortKey = this.secondarySortKey;
		if (tertiarySortKey.getColumn() == modelColumn) {
			tertiarySortKey = ExecSortKey.NULL;
		}
		this.secondarySortKey = primarySortKey;
		primarySortKey = new ExecSortKey( modelColumn, true);
	}
	public void refreshAll() {
		for (int i = 0, n = rows.size(); i < n; i++) {
			get(i).refresh();
		}
	}
	public boolean add(ExecRow row) {
		return rows.add( row);
	}   
	public void insert( ExecRow newRow, boolean addsToTable) {
		// A row added to the table is just appended with no event; otherwise it goes to its sorted
		// position and the table model is told of that one row.
		if( addsToTable) {
			rows.add( newRow);
			return;
		}
		int newIndex = jutils.StringUtils.findInsertIndex( rows, newRow, comparator);
		rows.add(newIndex, newRow);
		newRow.getTableModel().fireTableRowsInserted(newIndex, newIndex);
	}

	private int compareInts( int value1, int value2) {
		return value1 < value2 ? -1 : (value1 > value2 ? 1 : 0);
	} 

}
