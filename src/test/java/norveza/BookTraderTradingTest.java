package norveza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import jclient.Client;
import jclient.Contract2;
import jclient.MainWindowSession;
import jclient.ProgramSession;
import jclient.Order;
import jfix.OrderRequest;
import jfix.TradingService;
import norveza.columns.ClickTraderBookColumn;

import org.junit.Test;

/**
 * The book trader trades its contract: its ladder shows the sizes the server's book rests at each
 * price, a click in the bid column buys there, its BUY button makes an order of the window's
 * contract and size, and Cancel_All lists the working orders in the cancel orders dialog, whose
 * Cancel_All cancels them at the server.
 */
public class BookTraderTradingTest {

    private static <T> T onEdt(Callable<T> call) throws Exception {
        Object[] result = { null };
        Exception[] failure = { null };
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = call.call();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }

    /** Waits for the ladder to show the text in the book column at the price's row. */
    private static void awaitCell(ClickTraderWindow2 window, int columnId, String price, String expected) throws Exception {
        Object shown = "";
        for (int i = 0; i < 200; i++) {
            shown = onEdt(() -> {
                TradeWindow ladder = window.getTableModel();
                for (int row = 0; row < ladder.getRowCount(); row++) {
                    if (price.equals(ladder.getValueAt(row, ladder.getPriceColumn()))) {
                        return ladder.getValueAt(row, column(ladder, columnId));
                    }
                }
                return "no row";
            });
            if (expected == null ? shown == null : expected.equals(shown)) {
                return;
            }
            Thread.sleep(50);
        }
        assertEquals(expected, shown);
    }

    private static int column(TradeWindow ladder, int id) {
        for (int c = 0; c < ladder.getColumnCount(); c++) {
            if (ladder.getTrader().getColumns().getColumnAt(c).getColid() == id) {
                return c;
            }
        }
        return -1;
    }

    private static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()) && child.isShowing()) {
                return (AbstractButton) child;
            }
            AbstractButton found = child instanceof Container ? button((Container) child, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test(timeout = 60000)
    public void theLadderShowsTheBookAndTradesAndCancelsItsContract() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            TradingService orders = ProgramSession.secondAccount(session.server.getPort());
            Contract2 acme = new Contract2();
            acme.setConid(1001);
            acme.setSymbol("ACME");

            SwingUtilities.invokeAndWait(() -> Client.getInstance().getActionProcessor().process(new pelbetec.BookTraderAction(), session.window));
            ClickTraderWindow2 window = onEdt(() -> {
                for (Window w : session.opened()) {
                    if (w instanceof ClickTraderWindow2) {
                        return (ClickTraderWindow2) w;
                    }
                }
                return null;
            });
            SwingUtilities.invokeAndWait(() -> {
                trader.common.quote.QuoteTable table = MainWindowSession.find(window, trader.common.quote.QuoteTable.class);
                table.editCellAt(0, 0);
                ((javax.swing.text.JTextComponent) table.getEditorComponent()).setText("ACME");
                table.getCellEditor().stopCellEditing();
            });
            // another user offers 300 at 43: the ladder's ask column shows it
            orders.send(new OrderRequest(acme, 43, -300));
            awaitCell(window, ClickTraderBookColumn.ASK_ID, "43.00", "300");

            // a click in the bid column at 42.90 buys the window's size there
            SwingUtilities.invokeAndWait(() -> {
                ((veldaren.spinner.NumberSpinner) window.getSizeComponent()).setValue(Double.valueOf(100));
                ClickTraderTable table = window.getTable();
                TradeWindow ladder = window.getTableModel();
                int row = -1;
                for (int r = 0; r < ladder.getRowCount(); r++) {
                    if ("42.90".equals(ladder.getValueAt(r, ladder.getPriceColumn()))) {
                        row = r;
                    }
                }
                Rectangle cell = table.getCellRect(row, table.convertColumnIndexToView(column(ladder, ClickTraderBookColumn.BID_ID)), true);
                table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK,
                        cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
            });
            awaitCell(window, ClickTraderBookColumn.BID_ID, "42.90", "100");

            // BUY makes an order of the window's contract and size
            int before = onEdt(() -> session.context.getOrders().getAll().size());
            SwingUtilities.invokeAndWait(() -> button(window, "BUY").doClick());
            Order bought = onEdt(() -> session.context.getOrders().getAll().get(session.context.getOrders().getAll().size() - 1));
            assertEquals(before + 1, (int) onEdt(() -> session.context.getOrders().getAll().size()));
            assertEquals(1001, bought.getConid());
            assertEquals(100, bought.getQuantity());
            assertTrue(bought.isBuy());

            // Cancel_All lists the working buy in the dialog; its Cancel_All cancels it at the server
            SwingUtilities.invokeAndWait(() -> button(window, "Cancel_All").doClick());
            CancelOrdersDialog dialog = onEdt(() -> {
                for (Window w : session.opened()) {
                    if (w instanceof CancelOrdersDialog) {
                        return (CancelOrdersDialog) w;
                    }
                }
                return null;
            });
            assertNotNull(dialog);
            assertEquals(1, (int) onEdt(() -> CancelOrdersDialog.getSelectedOrders(dialog).size()));
            SwingUtilities.invokeAndWait(() -> button(dialog, "Cancel_All").doClick());
            awaitCell(window, ClickTraderBookColumn.BID_ID, "42.90", null);
        }
    }
}
