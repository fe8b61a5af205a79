package jclient;

/**
 * Returned by {@link ColumnRow#getColumnSet()}.
 */
public class ColumnRowColumnSet {
    /**
     * Starts as an empty Columns, so getColumns returns null only after setColumns(null).
     */
    private jcolumn.Columns columns = new jcolumn.Columns();

    /** The columns the row shows. */
    public jcolumn.Columns getColumns() {
        return columns;
    }

    public void setColumns(jcolumn.Columns columns) {
        this.columns = columns;
    }
}
