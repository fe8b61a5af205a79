package jclient;

/**
 * Where the focus of a trading window's order tables is: the id of the table, the table, and the
 * selected row (-1 for none).
 */
public class TableFocus {
    /** No table has the focus. */
    public static final TableFocus NONE = new TableFocus(null, null, -1);

    /**
     * The id and table may be null, as in NONE, and the row is -1 when none is selected.
     */
    private final Object id;
    private final OrderTable table;
    private final int row;

    public TableFocus(Object id, OrderTable table, int row) {
        this.id = id;
        this.table = table;
        this.row = row;
    }

    public Object getId() {
        return id;
    }

    public OrderTable getTable() {
        return table;
    }

    public int getRow() {
        return row;
    }
}
