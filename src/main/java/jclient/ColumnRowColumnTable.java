package jclient;

import java.util.ArrayList;
import java.util.List;

import jcolumn.Column;

/**
 * Returned by {@link ColumnRow#getColumnTable()}: the columns of the table the row is shown in, in
 * their order.
 */
public class ColumnRowColumnTable {
    /**
     * getColumns returns this live list, so callers change the table's columns through it.
     */
    private final List<Column> columns = new ArrayList<Column>();

    public List<Column> getColumns() {
        return columns;
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException.
     */
    public Column getColumn(int index) {
        return columns.get(index);
    }
}
