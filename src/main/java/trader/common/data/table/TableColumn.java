package trader.common.data.table;

/**
 * A column of a table, known by its key; rows give their values by column.
 */
public abstract class TableColumn {

    /** The key the column is known by. */
    public abstract String getKey();

    @Override
    public String toString() {
        // toString gives the key, so string joins and default list renderers show the key.
        return getKey();
    }
}
