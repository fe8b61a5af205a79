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
}
