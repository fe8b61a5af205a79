/*
 * Selects the given row of a BlotterTable and starts editing the given cell. When the editor is a
 * DefaultCellEditor, it moves focus to its component and repaints the cell. A row or column of -1
 * makes the task do nothing.
 */
package feature.blotter;

import java.awt.Rectangle;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableCellEditor;

class EditCellFocusTask implements Runnable {

	EditCellFocusTask(BlotterTable blotterTable, int rowIndex, int columnIndex) {
		table = blotterTable;
		row = rowIndex;
		column = columnIndex;
	}

	public void run() {
		if (row == -1 || column == -1)
			return;
		// Cell bounds are taken before editing starts and used for the final repaint.
		Rectangle r = table.getCellRect(row, column, false);
		// The selection and editCellAt calls receive row then column, as getCellRect does.
		table.getSelectionModel().setSelectionInterval(row, row);
		if (!table.editCellAt(row, column))
			return;
		TableCellEditor editor = table.getCellEditor();
		if (editor == null)
			return;
		if (!(editor instanceof DefaultCellEditor))
			return;
		((DefaultCellEditor) table.getCellEditor())
				.getComponent().requestFocus();
		table.repaint(r);
	}

	private final int row;
	private final int column;
	private final BlotterTable table;
}
