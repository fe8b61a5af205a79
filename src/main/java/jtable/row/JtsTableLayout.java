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
    private final transient List<JTable> tables = new ArrayList<>();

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
        table.setAutoCreateColumnsFromModel(false);
        table.setColumnModel(createColumnModel());
    }

    /** Called when columns were shown, hidden, added or moved. */
    public void columnsChanged() {
        changed();
    }

    /** Gives the attached tables the changed columns, keeping their column order. */
    public void changed() {
        for (JTable table : tables) {
            table.setColumnModel(createOrderedColumnModel(false, table.getColumnModel()));
        }
    }
}
