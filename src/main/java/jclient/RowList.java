package jclient;

/**
 * An ordered list of table rows.
 */
public class RowList extends java.util.ArrayList<Object> implements RowCollection, jtable.basic.RowCollection, jtable.basic.ItemRows {

    public RowList() {
    }

    /** The row at the index. */
    public ColumnRow getRow(int index) {
        // Throws ClassCastException when the row there is not a ColumnRow, and
        // IndexOutOfBoundsException outside the list.
        return (ColumnRow) get(index);
    }

    public void addRow(Object row) {
        add(row);
    }

    @Override
    public void append(Object row) {
        add(row);
    }
}
