package trader.common.data.table;

/**
 * Told when rows are added to or removed from a table.
 */
public interface RowChangeListener extends jtable.basic.TableListener {
}
