package feature.activitymonitor.ui;

import static org.junit.Assert.assertEquals;
import static jclient.MainWindowSession.find;


import javax.swing.JTable;
import javax.swing.SwingUtilities;

import feature.activitymonitor.ActivityMonitorContentType;

import jclient.Contract2;
import jclient.LoggedInSession;
import jclient.OrderCreator;

import jcolumn.Layout;
import jcolumn.LayoutKind;

import jfix.OrderUtil;

import org.junit.Test;

import syvivio.OrderType;

import trader.tab.TabWindow;

/** The activity monitor's orders view shows the session's orders in the columns of its orders layout. */
public class OrdersPanelTest {

    @Test(timeout = 20000)
    public void theOrdersViewShowsEachOrderInTheLayoutsColumns() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            OrdersPanel[] panel = new OrdersPanel[1];
            SwingUtilities.invokeAndWait(() -> {
                // The features are set, and the orders view shown, on the event thread before any
                // order exists.
                session.context.setFeatures(new trader.common.factory.ApplicationFactory());
                session.context.getFeatures().getActivityMonitor().show(ActivityMonitorContentType.ORDERS);
                panel[0] = find((TabWindow) session.context.getWindowManager().getActivityMonitors().getTabs().get(0), OrdersPanel.class);
            });
            try {
                Contract2 ibm = session.context.getContractRegistry().lookup(8314, "IBM");
                OrderCreator ticket = new OrderCreator();
                ticket.setSide(OrderUtil.BUY_CODE);
                ticket.setQuantity(100);
                ticket.setOrderType(OrderType.LIMIT);
                ticket.setLimitPrice(149.5);
                ticket.setTransmit(true);
                // A transmitted limit buy of 100 IBM at 149.5, which the orders view must then
                // list.
                session.context.getOrderManager().createOrder(ibm, ticket);

                JTable table = panel[0].getTable();
                int[] rows = {0};
                // No bound of its own: the test's 20 s timeout ends it if the order never shows.
                while (rows[0] == 0) {
                    Thread.sleep(20);
                    SwingUtilities.invokeAndWait(() -> rows[0] = table.getRowCount());
                }
                SwingUtilities.invokeAndWait(() -> {
                    Layout layout = LayoutKind.ACTIVITY_MONITOR_ORDERS_KIND.getLayout();
                    jcolumn.Columns columns = layout.getColumns();
                    // One table column per layout column, with the same header text in the same
                    // order.
                    assertEquals(columns.size(), table.getColumnCount());
                    for (int c = 0; c < table.getColumnCount(); c++) {
                        assertEquals(columns.getColumn(c).getHeaderText(), table.getColumnName(c));
                    }
                    // the order's row: its type details give its limit price, the next column its size
                    assertEquals(1, table.getRowCount());
                    // Column 1 carries the limit price and column 2 the quantity, both compared as
                    // strings.
                    assertEquals("149.5", String.valueOf(table.getValueAt(0, 1)));
                    assertEquals("100", String.valueOf(table.getValueAt(0, 2)));
                });
            } finally {
                // The monitor's window is disposed even when an assertion fails.
                SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(panel[0]).dispose());
            }
        }
    }
}
