package trader.order;

import jclient.AppContext;
import jclient.InstrumentRow;
import jclient.OrderColumnRow;
import jclient.OrderItem;
import jclient.OrderSource;
import jclient.OrderTable;

/**
 * Writes the order rows of an instrument into its order table, at the position the instrument row
 * says comes next.
 */
public class RowWriter {

    private static OrderTable tableOf(InstrumentRow row) {
        return AppContext.getInstance().getTableManager().getTable(row.tableKey);
    }

    /** Writes the row of the order item. */
    public void writeItem(InstrumentRow row, OrderItem item, OrderSource source) {
        OrderTable table = tableOf(row);
        if (table != null) {
            table.insertRow(row.nextRow, new OrderColumnRow(item));
        }
    }

    /** Writes the row of a leg's contract. */
    public void writeLeg(InstrumentRow row, elrelin.Contract2 leg, OrderSource source) {
        OrderTable table = tableOf(row);
        if (table != null) {
            table.insertRow(row.nextRow, new OrderColumnRow(leg));
        }
    }
}
