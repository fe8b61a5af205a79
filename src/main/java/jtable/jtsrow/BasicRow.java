package jtable.jtsrow;

import java.awt.Component;

import javax.swing.table.TableCellRenderer;

import jtable.basic.IColumn;

/**
 * A row that takes part in drawing its cells: whether it is shown, which renderer its cells use
 * (null for the column's own) and how a column fills a cell of it.
 */
public abstract class BasicRow implements TableRow {

    public boolean isVisible() {
        return true;
    }

    /** Lets the column fill the renderer component for this row. */
    public void render(TableContext context, IColumn column, Component component, boolean isSelected, boolean hasFocus) {
        // A null column leaves the component as the renderer set it.
        if (column != null) {
            column.render(context, this, component, isSelected, hasFocus);
        }
    }

    /** The renderer of this row's cells in the column; null leaves the column's renderer. */
    public TableCellRenderer getCellRenderer(TableContext context, IColumn column) {
        // Subclasses return their own renderer for some columns.
        return null;
    }
}
