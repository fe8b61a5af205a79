package veldaren.table.sparse;

import jcolumn.Columns;

/**
 * Gives the columns of a column set, by the key of the set.
 */
public interface ColumnProvider {

	/**
	 * Returns the columns of the set named by the key.
	 */
	Columns columns(Object columnSetKey);
}
