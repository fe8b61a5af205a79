package jtable.basic;

/**
 * A table model that names, for each cell, the column that draws it and the row object it shows.
 */
public interface TableCellSource {

    IColumn getColumnAt(int row, int col);

    Object getRowObject(int row, int col);

    /**
     * Same as getRowObject; implement that one, not this.
     */
    default Object getRow(int row, int col) {
        return getRowObject(row, col);
    }
}
