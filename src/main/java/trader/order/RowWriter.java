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

    /** Writes a row showing the content into the instrument's order table, when it has one. */
    private static void write(InstrumentRow row, Object content) {
        // The table is looked up on each write; with no table for the key the row is dropped.
        OrderTable table = AppContext.getInstance().getTableManager().getTable(row.tableKey);
        if (table != null) {
            // nextRow is only read here, never advanced.
            table.insertRow(row.nextRow, new OrderColumnRow(content));
        }
    }

    /** Writes the row of the order item. */
    public void writeItem(InstrumentRow row, OrderItem item, OrderSource source) {
        // The source is not used when writing the row.
        write(row, item);
    }

    /** Writes the row of a leg's contract. */
    public void writeLeg(InstrumentRow row, elrelin.Contract2 leg, OrderSource source) {
        write(row, leg);
    }
}
