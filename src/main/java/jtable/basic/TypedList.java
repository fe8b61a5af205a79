package jtable.basic;

import java.util.ArrayList;

/**
 * A list of table rows; subclasses decide which rows {@link #addRow} and {@link #insertRow} take.
 */
public class TypedList<T> extends ArrayList<T> implements RowList<T> {

    private static final long serialVersionUID = 1L;

    /** Appends the row and returns its index, or -1 when the row is not taken. */
    public int addRow(T row) {
        add(row);
        // The new row's index, e.g. 3 when three rows were there before.
        return size() - 1;
    }

    /** Inserts the row at the index and returns that index, or -1 when the row is not taken. */
    public int insertRow(int index, T row) {
        // An index outside 0 to size throws, as ArrayList.add does.
        add(index, row);
        return index;
    }
}
