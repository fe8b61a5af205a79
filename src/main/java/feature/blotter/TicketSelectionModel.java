package feature.blotter;

import javax.swing.DefaultListSelectionModel;
import javax.swing.table.TableModel;

import jclient.ColumnRow;
import jclient.ColumnTableModel;
import jclient.Order;

/**
 * The row selection of a tickets table; it can also select the rows that show given orders.
 */
public class TicketSelectionModel extends DefaultListSelectionModel {
    private final TicketsTable table;

    TicketSelectionModel(TicketsTable table) {
        this.table = table;
    }

    /** Makes the rows of the orders the selection; orders not shown in the table are skipped. */
    public void select(Order[] orders) {
        // In adjusting mode, listeners can treat the clear and every added row as one change.
        // finally ends the mode, also on the early return.
        setValueIsAdjusting(true);
        try {
            clearSelection();
            TableModel model = table.getModel();
            if (!(model instanceof ColumnTableModel)) {
                return;
            }
            ColumnTableModel rows = (ColumnTableModel) model;
            for (int i = 0; i < rows.getRowCount(); i++) {
                ColumnRow row = rows.getRowAt(i);
                if (row != null && contains(orders, row.getOrder())) {
                    // A row hidden by the sorter converts to -1 and stays unselected.
                    int view = table.convertRowIndexToView(i);
                    if (view >= 0) {
                        addSelectionInterval(view, view);
                    }
                }
            }
        } finally {
            setValueIsAdjusting(false);
        }
    }

    private static boolean contains(Order[] orders, Order order) {
        if (order == null) {
            return false;
        }
        for (Order o : orders) {
            // Compared by identity, not equals: only the very same order objects select rows.
            if (o == order) {
                return true;
            }
        }
        return false;
    }
}
