package com.ib.nia.omed.util;

import java.util.EventObject;

/**
 * The edit event a table passes to editCellAt to start typed entry of an expiry in a new row;
 * ExpiryCellEditor2 opens for it without a double click.
 */
public class ExpiryCellEditor extends EventObject {

	/**
	 * The source must not be null; EventObject rejects null.
	 */
	public ExpiryCellEditor(Object source) {
		super(source);
	}
}
