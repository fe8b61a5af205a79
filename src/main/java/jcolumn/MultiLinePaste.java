package jcolumn;

import javax.swing.JTable;

/**
 * Pastes lines of text into the column being edited, one line per row from the edited row down,
 * as if each had been typed into its row.
 */
class MultiLinePaste {
	private final String[] lines;
	private final JTable table;

	MultiLinePaste(String[] lines, JTable table) {
		this.lines = lines;
		this.table = table;
	}

	void apply() {
		int row = table.getEditingRow();
		int column = table.getEditingColumn();
		// Nothing is pasted unless a cell is being edited.
		if (row < 0 || column < 0) {
			return;
		}
		// The edit in progress is dropped; the first line takes its place.
		if (table.getCellEditor() != null) {
			table.getCellEditor().cancelCellEditing();
		}
		// Pasting stops at the last row; lines beyond it are dropped.
		for (int i = 0; i < lines.length && row < table.getRowCount(); i++) {
			String text = lines[i].trim();
			// Blank lines are skipped and take no row.
			if (text.length() == 0) {
				continue;
			}
			table.setValueAt(text, row++, column);
		}
	}
}
