package trader.quotematrix;

import jcolumn.sort.SortableTableModel;

/**
 * Sortable model of a quote matrix grid, filled by one bulk query; it knows the owner of the rows.
 */
public class BulkQuery implements SortableTableModel {

    private final ColumnOwner owner;

    public BulkQuery(ColumnOwner owner) {
        this.owner = owner;
    }

    public ColumnOwner getOwner() {
        return owner;
    }

    /**
     * Returns the same owner as getOwner: the one given to the constructor.
     */
    public ColumnOwner getColumnOwner() {
        return owner;
    }
}
