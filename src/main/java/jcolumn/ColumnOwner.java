package jcolumn;

import javax.swing.SwingUtilities;

import jclient.ColumnRow;

/**
 * The cell that an editor of a column works on: the column and the row being edited.
 */
public class ColumnOwner {

	/** The edited cell: its column and its row. */
	public static class Cell {
		public final Column column;
		/**
		 * Not final: the row is set for each edit and is null between edits.
		 */
		public ColumnRow row;

		Cell(Column column) {
			this.column = column;
		}
	}

	final Cell parent;

	public ColumnOwner(Column column) {
		this.parent = new Cell(column);
	}

	public Column getColumn() {
		return parent.column;
	}

	/** The row being edited; null while no cell is edited. */
	public ColumnRow getRow() {
		return parent.row;
	}

	public void setRow(ColumnRow row) {
		parent.row = row;
	}

	/** Repaints the edited row in its table, later on the event thread. */
	public void refreshRow() {
		if (parent.row != null) {
			// The task gets the owner, not the row, so it works with whatever row is set when it
			// runs on the event thread.
			SwingUtilities.invokeLater(new RowUpdateTask(this));
		}
	}
}
