package talrenex;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * Table of executions: left and right arrows step the selection back and forth through the rows, a
 * click selects the row under the mouse, a double-click opens it (a property change "openRow"
 * with the row index goes to the table's listeners), and the popup trigger selects the row the table's menu then acts on.
 */
class ExecutionTable extends JTable {
	private static final long serialVersionUID = 1L;

	ExecutionTable(javax.swing.table.TableModel model) {
		super(model);
		addKeyListener(new ArrowKeyHandler(this));
		addMouseListener(new RowMouseHandler(this));
	}

	static void moveLeft(ExecutionTable table, int row, boolean scroll) {
		// selectRow ignores rows out of range, so stepping left from row 0 or right past the last
		// row does nothing.
		table.selectRow(row - 1, scroll);
	}

	static void moveRight(ExecutionTable table, int row, boolean scroll) {
		table.selectRow(row + 1, scroll);
	}

	static void onSingleClick(ExecutionTable table, MouseEvent e) {
		// A click below the last row gives -1, which leaves the selection as it is.
		table.selectRow(table.rowAtPoint(e.getPoint()), false);
	}

	static void onDoubleClick(ExecutionTable table, MouseEvent e) {
		int row = table.rowAtPoint(e.getPoint());
		if (row < 0) return;
		table.selectRow(row, false);
		// The old value -1 differs from any real row index, so the change is always fired.
		table.firePropertyChange("openRow", -1, row);
	}

	/**
	 * Press and release both come here, as platforms differ in which one is the popup trigger: the
	 * row under the mouse is selected, so the table's popup menu acts on it.
	 */
	void handleMouse(MouseEvent e) {
		if (!e.isPopupTrigger()) return;
		int row = rowAtPoint(e.getPoint());
		// A row already selected is left alone, so a multi-row selection survives opening the
		// popup.
		if (row >= 0 && !isRowSelected(row)) selectRow(row, false);
	}

	private void selectRow(int row, boolean scroll) {
		if (row < 0 || row >= getRowCount()) return;
		setRowSelectionInterval(row, row);
		if (scroll) scrollRectToVisible(getCellRect(row, 0, true));
	}
}
