package jcolumn.model;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.table.TableCellEditor;

import jclient.ColumnRow;

import jtable.basic.ColumnedTableModel;

/**
 * How a column shows, edits and explains the cells of one kind of row. A column that serves
 * several kinds of rows picks a model per row and hands each cell call on to it.
 */
public interface CellModel {

    /** Shows nothing and edits nothing. */
    CellModel NONE = new CellModel() {
    };

    /** The value of the cell; null shows an empty cell. */
    default Object getValue(ColumnRow row) {
        // By default the cell is empty.
        return null;
    }

    /** Writes the text of the value into a label renderer. */
    default void renderCell(ColumnedTableModel model, ColumnRow row, Component renderer, boolean isSelected,
            boolean isFocused) {
        // Renderers of other kinds are left unchanged.
        if (renderer instanceof JLabel) {
            Object value = getValue(row);
            ((JLabel) renderer).setText(value == null ? "" : String.valueOf(value));
        }
    }

    default void configureRenderer(ColumnRow row, boolean isHovering, Component comp) {
    }

    default boolean isCellEditable(ColumnedTableModel model, ColumnRow row) {
        // Read-only by default, so the default null editor is never asked for.
        return false;
    }

    default TableCellEditor getCellEditor(ColumnedTableModel model, ColumnRow row) {
        return null;
    }

    default void configureEditor(ColumnedTableModel model, ColumnRow row, Component editor, boolean isSelected) {
    }

    /** Takes the edited value into the row; models that edit nothing ignore it. */
    default void applyEditorValue(ColumnedTableModel model, ColumnRow row, Object value) {
    }

    default String getToolTipText(ColumnedTableModel model, ColumnRow row, MouseEvent e) {
        // No tooltip by default.
        return null;
    }

    /** The values the cell stands for, e.g. to filter on: the cell value, none when it is empty. */
    default java.util.Collection getValues(ColumnRow row) {
        Object value = getValue(row);
        // An empty cell gives an empty list, not a list holding null.
        return value == null ? java.util.Collections.emptyList() : java.util.Collections.singletonList(value);
    }
}
