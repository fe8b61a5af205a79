package jcolumn.sort;

import jclient.ColumnRow;

/**
 * The text of a row that a column is sorted or searched by; null when the row has none.
 */
public abstract class InverseFormat {

	/**
	 * Called for each row; return null when the row has no text.
	 */
	public abstract String text(ColumnRow row);
}
