package feature.blotter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import jclient.MainWindowSession;
import jclient.Order;
import jclient.page.PageManager;
import jclient.page.Pages;

import jfix.FixOrderState;
import jfix.OrderUtil;

import ji18n.Language;

import org.junit.Test;

/**
 * The blotter's orders page lists a working order placed at the server, and a click on its Cancel
 * cell cancels it there; the row stays and shows the new status. The order, sent without an account,
 * is the session account's, so its price cells render.
 */
public class BlotterOrdersPageTest {

    @Test(timeout = 30000)
    public void theCancelCellOfTheOrdersPageCancelsTheOrder() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            SwingUtilities.invokeAndWait(() -> PageManager.current().open(Pages.BLOTTER.toString()));
            Order order = new Order(session.context.getActiveContract(), null);
            order.setAccountSpec(jclient.AppContext.getCurrentAccount());
            order.setSide(OrderUtil.BUY_CODE);
            order.setQuantity(100);
            order.setPrice(12.5);
            session.context.getOrderManager().transmit(order);
            AtomicReference<OrdersPanel$OrdersTable> table = new AtomicReference<>();
            // Poll up to 100 × 50 ms (5 s) until the table is found, has a row and the order is
            // cancellable. A click before that could miss the row or find an order not yet
            // cancellable.
            for (int i = 0; i < 100 && (table.get() == null || table.get().getRowCount() == 0
                    || !order.getState().isCancellable()); i++) {
                Thread.sleep(50);
                // Swing components are read only on the event dispatch thread.
                SwingUtilities.invokeAndWait(() -> {
                    for (Window w : session.opened()) {
                        // compareAndSet keeps the first table found across windows and polls.
                        table.compareAndSet(null, MainWindowSession.find(w, OrdersPanel$OrdersTable.class));
                    }
                });
            }
            assertNotNull("no orders page", table.get());
            // Exactly one row: the order just sent.
            assertEquals(1, table.get().getRowCount());
            // the order, sent without an account, goes out for the session's: its price cells render,
            // each filled by its column, so none keeps the row object the renderer was handed
            SwingUtilities.invokeAndWait(() -> {
                String row = String.valueOf(table.get().getValueAt(0, 0));
                for (int c = 0; c < table.get().getColumnCount(); c++) {
                    java.awt.Component cell = table.get().prepareRenderer(table.get().getCellRenderer(0, c), 0, c);
                    assertNotEquals(table.get().getColumnName(c), row, ((javax.swing.JLabel) cell).getText());
                }
            });
            SwingUtilities.invokeAndWait(() -> {
                int column = table.get().getColumnModel().getColumnIndex(Language.getString("Cancel"));
                Rectangle cell = table.get().getCellRect(0, column, true);
                // Press, release and click are sent as a real click produces them, with the
                // button-down mask only on the press.
                for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
                    // 5 px inside the cell's corner, so the point lies within the Cancel cell.
                    table.get().dispatchEvent(new MouseEvent(table.get(), id, 0L,
                            id == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON1_DOWN_MASK : 0,
                            cell.x + 5, cell.y + 5, 1, false, MouseEvent.BUTTON1));
                }
            });
            // The cancel goes to the server and back; wait up to 5 s for the state.
            for (int i = 0; i < 100 && order.getState() != FixOrderState.CANCELLED; i++) {
                Thread.sleep(50);
            }
            assertEquals(FixOrderState.CANCELLED, order.getState());
            // An empty invokeAndWait returns only after the events queued before it have run, so
            // the table has taken the state change before its rows are counted.
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals(1, table.get().getRowCount());
            // The cancelled order keeps its row, still bound to the same order.
            assertEquals(order, ((jclient.ColumnRow) ((BlotterOrdersPanel) table.get().getModel()).getRow(0)).getOrder());
        }
    }
}
