package jtable.row;

import javax.swing.JTable;

/**
 * Keeps the cell the user selected last in a row table, and selects rows for the program.
 */
public class SelectionHandler {
	final AbstractTableRow owner;
	/**
	 * -1 in both fields means no cell is selected.
	 */
	private int selectedRow = -1;
	private int selectedColumn = -1;

	SelectionHandler(AbstractTableRow owner) {
		this.owner = owner;
	}

	/** Records a cell selected, or unselected, in the table. */
	void select(int row, int col, boolean selected) {
		this.selectedRow = selected ? row : -1;
		this.selectedColumn = selected ? col : -1;
	}

	/**
	 * Selects the row in the table the model was last shown in.
	 *
	 * @param scroll whether the table scrolls to show the row
	 * @param allowed whether the selection may be made now; nothing happens otherwise
	 */
	public void select(int row, boolean scroll, boolean allowed) {
		JTable table = AbstractTableRow.getTable(this.owner);
		// A missing table or an out-of-range row is ignored rather than thrown on.
		if (!allowed || table == null || row < 0 || row >= table.getRowCount()) {
			return;
		}
		// A one-row interval replaces any earlier selection.
		table.setRowSelectionInterval(row, row);
		if (scroll) {
			// Scrolls to the row's first cell, spacing included.
			table.scrollRectToVisible(table.getCellRect(row, 0, true));
		}
		// The column is recorded as 0, whatever column was selected before.
		select(row, 0, true);
	}

	public int getSelectedRow() {
		return this.selectedRow;
	}

	public int getSelectedColumn() {
		return this.selectedColumn;
	}

	void dispose() {
		this.selectedRow = -1;
		this.selectedColumn = -1;
	}
}
