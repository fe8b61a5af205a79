package com.ib.nia.omed.view;

import java.text.NumberFormat;

import javax.swing.CellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;

/**
 * {@code ValueEditor} holds the formatted percent field that edits a cell of
 * a table, and the cell being edited: its original value, row and column.
 * The field checks its text, selects it on focus and writes valid input to
 * the table as it is typed.
 */
class ValueEditor {

    private final JTable table;
    private final JFormattedTextField field;
    private Object editingValue;
    private int editingRow;
    private int editingColumn;

    /**
     * The field's verifier and listeners get this editor and reach its state through the static
     * accessors.
     */
    ValueEditor(JTable table, NumberFormat format) {
	this.table = table;
	this.field = new JFormattedTextField(format);
	field.setInputVerifier(new FormattedInputVerifier(this));
	field.addFocusListener(new FieldFocusListener(this));
	field.addKeyListener(new FieldKeyListener(this));
    }

    static JFormattedTextField getField(ValueEditor editor) {
	return editor.field;
    }

    static JTable getTable(ValueEditor editor) {
	return editor.table;
    }

    /** The editor of the cell being edited in the table. */
    static CellEditor getCellEditor(ValueEditor editor) {
	// Returns the table's current editor, which is null when the table is not editing.
	return editor.table.getCellEditor();
    }

    static Object getEditingValue(ValueEditor editor) {
	// Null until it is set; the row and column stay 0 until set.
	return editor.editingValue;
    }

    static void setEditingValue(ValueEditor editor, Object value) {
	editor.editingValue = value;
    }

    static int getEditingRow(ValueEditor editor) {
	return editor.editingRow;
    }

    static void setEditingRow(ValueEditor editor, int row) {
	editor.editingRow = row;
    }

    static int getEditingColumn(ValueEditor editor) {
	return editor.editingColumn;
    }

    static void setEditingColumn(ValueEditor editor, int column) {
	editor.editingColumn = column;
    }
}
