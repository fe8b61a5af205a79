package jcolumn;

import static org.junit.Assert.assertEquals;
import static jclient.MainWindowSession.find;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import feature.blotter.BlotterTab;

import jclient.Contract2;
import jclient.LoggedInSession;
import jclient.Order;
import jclient.OrderCreator;

import jfix.FixOrderState;
import jfix.OrderUtil;
import jfix.SecurityType;

import org.junit.Test;

import syvivio.OrderType;

/** In the blotter, a click on an order's cancel button cancels the order at the server through the blotter's own cancel. */
public class CancelColumnBlotterTest {

    /**
     * Polls every 10 ms for about 10 seconds, then asserts, so a state never reached fails showing
     * both states rather than hitting the test timeout.
     */
    private static void await(Order order, FixOrderState state) throws InterruptedException {
        for (int i = 0; i < 1000 && order.getState() != state; i++) {
            Thread.sleep(10);
        }
        assertEquals(state, order.getState());
    }

    @Test(timeout = 20000)
    public void aClickOnTheCancelButtonOfABlotterRowCancelsItsOrder() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            Window[] window = new Window[1];
            SwingUtilities.invokeAndWait(() -> {
                // Features and the tab are built on the event dispatch thread; the array carries
                // the window out of the lambda, which can only capture effectively final locals.
                session.context.setFeatures(new trader.common.factory.ApplicationFactory());
                window[0] = session.context.getFeatures().getTabManager().findOrCreateTab(false, null, null,
                        feature.destination.DestinationType.NONE, null);
            });
            try {
                Contract2 ibm = session.context.getContractRegistry().lookup(8314, "IBM");
                ibm.setExchange("NYSE");
                ibm.setSecType(SecurityType.STOCK);
                OrderCreator ticket = new OrderCreator();
                ticket.setSide(OrderUtil.BUY_CODE);
                ticket.setQuantity(100);
                ticket.setOrderType(OrderType.LIMIT);
                ticket.setLimitPrice(149.5);
                ticket.setTransmit(true);
                Order order = session.context.getOrderManager().createOrder(ibm, ticket);
                // The order must reach the server before its row can be cancelled.
                await(order, FixOrderState.SUBMITTED);

                JTable table = find(window[0], BlotterTab.class).getTable();
                // The blotter fills in asynchronously; only the test timeout bounds this wait.
                while (table.getRowCount() < 1) {
                    Thread.sleep(20);
                }
                SwingUtilities.invokeAndWait(() -> {
                    // The Cancel column is found by its header rather than by a fixed index.
                    int col = -1;
                    for (int c = 0; c < table.getColumnCount(); c++) {
                        if ("Cancel".equals(table.getColumnName(c))) {
                            col = c;
                        }
                    }
                    Rectangle cell = table.getCellRect(0, col, false);
                    int x = cell.x + cell.width / 2;
                    int y = cell.y + cell.height / 2;
                    // Press, release and click are sent at the cell's centre with button 1, in the
                    // order a real click produces them.
                    for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
                        table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                                x, y, 1, false, MouseEvent.BUTTON1));
                    }
                });
                await(order, FixOrderState.CANCELLED);
            } finally {
                // Disposed on the event dispatch thread even when an assertion above fails.
                SwingUtilities.invokeAndWait(() -> window[0].dispose());
            }
        }
    }
}
