/*
 * Supplies one shared OatsFlags combo as the editor for every row of a column, preloaded with that
 * row's current cell value. An edit counts as valid only when the combo reports valid input.
 */
package jcolumn;

import javax.swing.JComponent;
import javax.swing.JTextField;

import jclient.ColumnRow;

import jtable.basic.CellEditorProvider;

import feature.oats.dialog.OatsFlags;

public class ComboCellEditor implements CellEditorProvider {
	private final OatsFlags editor;
	private final Column column;

	public ComboCellEditor(Column column, OatsFlags editor) {
		this.column = column;
		this.editor = editor;
	}

	@Override
	public JComponent createEditor(Object row) {
		// Items are reloaded before the value is applied, so the selection is made against the
		// current item list.
		editor.reloadItems();
		Object value = column.getValue((ColumnRow) row);
		// A non-null value must be a String. A null value skips the text write, leaving the editor
		// field's earlier text.
		if (value != null)
			((JTextField) editor.getEditor().getEditorComponent()).setText((String) value);
		editor.setSelectedItem(value);
		return editor;
	}

	@Override
	public boolean isEditValid() {
		return editor.hasValidInput();
	}
}
