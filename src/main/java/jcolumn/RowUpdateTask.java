/*
 * Tells the table model holding the owner's row to refresh that one row. It does nothing when the
 * row has no model.
 */
package jcolumn;

import jtable.row.AbstractTableRow;

class RowUpdateTask implements Runnable {
	final ColumnOwner owner;

	RowUpdateTask(ColumnOwner owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		AbstractTableRow model = owner.parent.row.getTableModel();
		if (model == null)
			return;
		int row = model.getRowIndex(owner.parent.row);
		// A negative index means the model no longer contains the row.
		if (row >= 0) {
			owner.parent.row.getTableModel().fireTableRowsUpdated(row, row);
		}
	}
}
