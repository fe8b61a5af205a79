/*
 * Runnable that, when run, sets the owning row's table active if that table is an ActiveTable; any
 * other table is left alone.
 */
package jtable.row;

import javax.swing.JTable;

import jtable.active.ActiveTable;

class TableActivator implements Runnable {
	final AbstractTableRow owner;

	TableActivator(AbstractTableRow row) {
		this.owner = row;
	}

	@Override
	public void run() {
		JTable table = AbstractTableRow.tableOf(this.owner);
		if (table instanceof ActiveTable) {
			((ActiveTable)table).setActive(true);
		}
	}
}
