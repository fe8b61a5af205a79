package jtable.row;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import jtable.basic.ColumnList;
import jtable.basic.IColumn;

/**
 * The columns of a fixed table layout, in order; the tables attached to it take a new column
 * model whenever its columns change.
 */
public class JtsTableLayout extends ColumnList implements jcolumn.ColumnTable {
    /**
     * The tables given to attach; each one gets a new column model on every change.
     */
    private final transient List<JTable> tables = new ArrayList<>();
    private boolean tradable;

    /** The column at the id; a fixed layout numbers its columns by their position. */
    public IColumn getColumn(int id) {
        return getColumnAt(id);
    }

    public ColumnList getColumns() {
        return this;
    }

    /** The table shows this layout's columns from now on. */
    public void attach(JTable table) {
        tables.add(table);
        // With auto creation off, the table keeps this layout's model and does not rebuild its
        // columns from the data model when that model's structure changes.
        table.setAutoCreateColumnsFromModel(false);
        table.setColumnModel(createColumnModel());
    }

    /** Called when columns were shown, hidden, added or moved. */
    public void columnsChanged() {
        changed();
    }

    /** The layout as the column list a table model is built on. */
    public ColumnList getColumnLayout() {
        return this;
    }

    /**
     * Gives the attached tables the columns again; with clear the user's column order is dropped
     * too.
     */
    public void resetColumns(boolean clear) {
        // Without clear, the tables keep their column order, because changed() passes each table's
        // current model along.
        if (!clear) {
            changed();
            return;
        }
        // With clear, every table gets a fresh model, which drops the order the user set.
        for (JTable table : tables) {
            table.setColumnModel(createColumnModel());
        }
    }

    public boolean isTradable() {
        return tradable;
    }

    /** Whether the rows shown by this layout can be traded now; the attached tables repaint on a change. */
    public void setTradable(boolean tradable) {
        // Nothing is repainted when the value stays the same.
        if (this.tradable == tradable) {
            return;
        }
        this.tradable = tradable;
        for (JTable table : tables) {
            table.repaint();
        }
    }

    /** Gives the attached tables the changed columns, keeping their column order. */
    public void changed() {
        for (JTable table : tables) {
            // The table's current model is handed over so that the new model can keep its column
            // order.
            table.setColumnModel(createOrderedColumnModel(false, table.getColumnModel()));
        }
    }
}
