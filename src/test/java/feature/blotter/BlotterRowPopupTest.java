package feature.blotter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import jclient.MainWindowSession;
import jclient.Order;
import jclient.page.PageManager;
import jclient.page.Pages;

import jfix.FixOrderState;
import jfix.OrderUtil;

import ji18n.Language;

import org.junit.Test;

/** A right-click on an order's row of the user's blotter shows the row's popup, whose Cancel cancels the order. */
public class BlotterRowPopupTest {

    @Test(timeout = 30000)
    public void theRowsPopupCancelsTheOrder() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            // open reports whether the page opened; asserting it makes a failure show here.
            SwingUtilities.invokeAndWait(() -> assertTrue(PageManager.current().open(Pages.BLOTTER.toString())));
            Order order = new Order(session.context.getActiveContract(), null);
            order.setAccountSpec(jclient.AppContext.getCurrentAccount());
            order.setSide(OrderUtil.BUY_CODE);
            order.setQuantity(100);
            order.setPrice(12.5);
            assertTrue(session.context.getOrderManager().transmit(order));
            AtomicReference<TicketsTable> table = new AtomicReference<>();
            // Up to 100 × 50 ms (5 s) for the tickets table to appear with a row.
            for (int i = 0; i < 100 && (table.get() == null || table.get().getRowCount() == 0); i++) {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> {
                    for (Window w : session.opened()) {
                        // Keeps the first table found, whichever window holds it.
                        table.set(table.get() != null ? table.get() : MainWindowSession.find(w, TicketsTable.class));
                    }
                });
            }
            assertEquals(1, table.get().getRowCount());
            AtomicReference<JMenuItem> cancel = new AtomicReference<>();
            SwingUtilities.invokeAndWait(() -> {
                Rectangle cell = table.get().getCellRect(0, 0, true);
                // Button 3 with popupTrigger set reads as a right-click press.
                MouseEvent press = new MouseEvent(table.get(), MouseEvent.MOUSE_PRESSED, 0L, InputEvent.BUTTON3_DOWN_MASK,
                        cell.x + 5, cell.y + 5, 1, true, MouseEvent.BUTTON3);
                // The listeners get the press directly; the popup must be showing when they
                // return, since it is looked for right after.
                for (MouseListener listener : table.get().getMouseListeners()) {
                    listener.mousePressed(press);
                }
                // A shown popup is on the menu selection manager's selected path; its first item
                // is taken as Cancel.
                for (MenuElement element : MenuSelectionManager.defaultManager().getSelectedPath()) {
                    if (element instanceof JPopupMenu && ((JPopupMenu) element).isVisible()) {
                        cancel.set((JMenuItem) ((JPopupMenu) element).getComponent(0));
                    }
                }
            });
            assertNotNull("no popup", cancel.get());
            // The text check proves that item 0 really is Cancel.
            assertEquals(Language.get("Cancel"), cancel.get().getText());
            SwingUtilities.invokeAndWait(() -> cancel.get().doClick());
            for (int i = 0; i < 100 && order.getState() != FixOrderState.CANCELLED; i++) {
                Thread.sleep(50);
            }
            assertEquals(FixOrderState.CANCELLED, order.getState());
        }
    }
}
