/*
 * Tests BlotterPanel with a logged-in session that is opened before and closed after each test.
 * One test sends a right button press straight to the header's mouse listeners and expects a
 * visible popup with one item per table column, found through the menu selection manager. Another
 * transmits an order, polls until it shows up in the panel's table model, then cancels it and
 * polls until it is gone. The last checks that the panel's history listener is registered with the
 * order store and is removed when the panel is disposed.
 */
package feature.blotter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import jclient.AppContext;
import jclient.LoggedInSession;
import jclient.Order;

import jfix.OrderUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The blotter panel hands its table the column configure popup, which a right click of the header shows. */
public class TicketsTableTest {
    private LoggedInSession session;

    @Before
    public void logIn() throws Exception {
        session = new LoggedInSession();
    }

    @After
    public void logOut() throws Exception {
        session.close();
    }

    @Test(timeout = 20000)
    public void theHeadersRightClickShowsAnItemPerColumn() throws Exception {
        JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            BlotterPanel panel = new BlotterPanel(new BlotterPanelSettings(), new TicketManager(), true, null, null);
            frame.add(panel);
            frame.setSize(800, 400);
            frame.setVisible(true);
            TicketsTable table = panel.getTable();
            JTableHeader header = table.getTableHeader();
            // A press of button 3 at (5, 5) inside the header, with the popup-trigger flag set to
            // true.
            MouseEvent click = new MouseEvent(header, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1,
                true, MouseEvent.BUTTON3);
            // Calling the listeners directly, instead of posting to the event queue, lets the
            // popup open within this same event-thread task, before the lookups below.
            for (MouseListener listener : header.getMouseListeners()) {
                listener.mousePressed(click);
            }
            JPopupMenu popup = null;
            // The last JPopupMenu in the selected menu path is the one taken as the column popup.
            for (javax.swing.MenuElement element : javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()) {
                if (element instanceof JPopupMenu) {
                    popup = (JPopupMenu) element;
                }
            }
            assertTrue("no column popup", popup != null && popup.isVisible());
            assertTrue(table.getColumnCount() > 0);
            // The popup must hold exactly one component per column.
            assertEquals(table.getColumnCount(), popup.getComponentCount());
            frame.dispose();
        });
    }

    /** A ticket the blotter lists leaves it when it leaves the session, cancelled at the server. */
    @Test(timeout = 20000)
    public void aCancelledTicketLeavesTheBlotter() throws Exception {
        BlotterPanel[] panel = new BlotterPanel[1];
        // Only the panel is built on the event thread; the order calls below run on the test
        // thread.
        SwingUtilities.invokeAndWait(() -> panel[0] = new BlotterPanel(new BlotterPanelSettings(), new TicketManager(), true, null, null));
        Order ticket = new Order(session.context.getContractRegistry().lookup(1001, "ACME"), null);
        ticket.setAccountSpec(AppContext.getCurrentAccount());
        ticket.setSide(OrderUtil.BUY_CODE);
        ticket.setQuantity(100);
        ticket.setPrice(12.5);
        session.context.getOrderManager().transmit(ticket);
        BlotterTable rows = panel[0].getTableModel();
        // Polls up to 100 × 20 ms, about 2 s, for the transmitted order to reach the table; the 20
        // s timeout bounds the whole test.
        for (int i = 0; i < 100 && rows.getRowCount() == 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(1, rows.getRowCount());
        session.context.getOrderManager().cancel(ticket, null);
        // The same 2 s polling, now waiting for the cancelled order's row to go away.
        for (int i = 0; i < 100 && rows.getRowCount() > 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(0, rows.getRowCount());
    }

    /** A disposed blotter panel leaves the order store, which no longer holds it through its listener. */
    @Test(timeout = 20000)
    public void aDisposedPanelIsNoLongerHeldByTheOrderStore() throws Exception {
        BlotterPanel[] panel = new BlotterPanel[1];
        SwingUtilities.invokeAndWait(() -> panel[0] = new BlotterPanel(new BlotterPanelSettings(), new TicketManager(), true, null, null));
        assertTrue(session.context.getOrderStore().getListeners().contains(panel[0].getHistoryListener()));
        SwingUtilities.invokeAndWait(() -> panel[0].dispose());
        // After dispose, the same listener object must be gone from the order store's listeners.
        assertFalse(session.context.getOrderStore().getListeners().contains(panel[0].getHistoryListener()));
    }
}
