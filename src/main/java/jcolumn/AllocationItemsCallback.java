package jcolumn;

import javax.swing.SwingUtilities;

import jclient.ColumnRow;

/**
 * Runs when the Chameleon allocation items of a row's account have arrived: the row is shown
 * again, so its editor is filled with them.
 */
class AllocationItemsCallback implements Runnable {
	final ChameleonAllocationColumn column;
	final Object row;

	AllocationItemsCallback(ChameleonAllocationColumn column, Object row) {
		this.column = column;
		this.row = row;
	}

	@Override
	public void run() {
		// Only column rows can be refreshed; any other row is left as it is.
		if (row instanceof ColumnRow) {
			// The refresh runs on the event thread, whatever thread runs this callback.
			SwingUtilities.invokeLater(((ColumnRow) row)::refresh);
		}
	}
}
