package trader.common.data.table;

import jclient.Order;
import jclient.OrderRow;

import jtable.row.AbstractTableRow;

/**
 * A table row that shows one order, in the table it belongs to.
 */
public class RowDataModel extends OrderRow {

    public RowDataModel(AbstractTableRow table, Order order) {
        setTable(table);
        setOrder(order);
    }

    /** A row of a table whose model is not a row table, such as a layout table's. */
    public RowDataModel(jtable.basic.ColumnedTableModel model, Order order) {
        setModel(model);
        setOrder(order);
    }
}
