package jclient.page;

import javax.swing.SwingUtilities;

import jcolumn.Layout;

import jclient.Order;
import jclient.OrderRow;
import jclient.TablePage;

import jtable.layout.LayoutMode;

import trader.common.tag.ActionTags;

/**
 * The table of the completed orders page: the orders the order history reports as completed, in
 * the page's layout. Its rows stay while the page is hidden. The completed orders panel keeps the
 * history and its filters; the rows follow the panel's history.
 */
class CompletedOrdersTable extends TablePage {

    private final CompletedOrdersPanel panel;

    CompletedOrdersTable(Layout layout) {
        super(layout, LayoutMode.DEFAULT, true);
        setTitle(ActionTags.COMPLETED_ORDERS.getText());
        getTableSettings().setHistoryEnabled(true);
        panel = new CompletedOrdersPanel(this);
        // The rows are rebuilt on the event thread, whichever thread reported the history change.
        panel.getHistoryModel().addChangeListener(new Runnable() {
            public void run() {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        showHistory();
                    }
                });
            }
        });
    }

    CompletedOrdersPanel getPanel() {
        return panel;
    }

    /** One row per order of the panel's history, in the order they came. */
    private void showHistory() {
        // A closed page ignores later history changes.
        if (isClosed()) {
            return;
        }
        // Rows are rebuilt from scratch on each change, so orders gone from the history disappear
        // too.
        clear();
        for (Order order : panel.getHistoryModel().getOrders()) {
            OrderRow row = new OrderRow();
            row.setOrder(order);
            addRow(row);
        }
        fireTableChanged(new javax.swing.event.TableModelEvent(new javax.swing.table.DefaultTableModel()));
    }
}
