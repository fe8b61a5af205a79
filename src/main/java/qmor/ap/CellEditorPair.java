package qmor.ap;

import java.awt.Component;

import javax.swing.table.TableCellEditor;

/**
 * A cell editor together with the component it edits the cell with.
 */
public class CellEditorPair {
	/**
	 * Neither the editor nor the component is checked for null.
	 */
	private final TableCellEditor editor;
	private final Component component;

	public CellEditorPair(TableCellEditor editor, Component component) {
		this.editor = editor;
		this.component = component;
	}

	public TableCellEditor getEditor() {
		return editor;
	}

	public Component getComponent() {
		return component;
	}
}
