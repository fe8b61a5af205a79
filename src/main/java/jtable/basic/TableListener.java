package jtable.basic;

/**
 * Hears rows being added to and removed from a table model.
 */
public interface TableListener {

    /**
     * Same methods as RowListener, but a separate type; implement whichever the caller registers.
     */
    void onRowAdded(Object row);

    void onRowRemoved(Object row);
}
