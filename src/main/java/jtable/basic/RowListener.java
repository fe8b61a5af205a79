package jtable.basic;

/**
 * Told when rows are added to or removed from a table.
 */
public interface RowListener {

    /**
     * Receives the row object itself, not its index.
     */
    void onRowAdded(Object row);

    void onRowRemoved(Object row);
}
