package feature.blotter;

import static jclient.MainWindowSession.find;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import feature.blotter.crossorder.BlotterCrossOrderDialog;

import jclient.Contract2;
import jclient.MainWindowSession;
import jclient.Order;
import jclient.OrderCreator;

import jfix.FixOrderState;
import jfix.OrderUtil;
import jfix.SecurityType;

import org.junit.Test;

import pelbetec.CreateCrossTicketAction;

import syvivio.OrderType;

/**
 * Keys pressed on an order of the blotter page run the blotter's hotkeys: Ctrl+H shows them, with
 * the user's key for the cross ticket, and that key opens the cross order dialog for the page's
 * own blotter content.
 */
public class BlotterHotkeysTest {

    /**
     * Searches the component tree depth-first for a HotkeyTableModel table whose first column
     * holds the action name. String.valueOf lets null cells compare without failing.
     */
    private static boolean lists(Component c, String action) {
        if (c instanceof JTable && ((JTable) c).getModel().getClass().getSimpleName().equals("HotkeyTableModel")) {
            for (int row = 0; row < ((JTable) c).getRowCount(); row++) {
                if (action.equals(String.valueOf(((JTable) c).getValueAt(row, 0)))) {
                    return true;
                }
            }
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                if (lists(child, action)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Delivers the press straight to the table on the event thread rather than through keyboard
     * focus.
     */
    private static void press(JTable table, int modifiers, int key) throws Exception {
        SwingUtilities.invokeAndWait(() -> table.dispatchEvent(
                new KeyEvent(table, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, key, KeyEvent.CHAR_UNDEFINED)));
    }

    @Test(timeout = 20000)
    public void ctrlHShowsTheBlotterHotkeysAndTheCrossTicketKeyOpensTheCrossDialogOfThePage() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            // One-element arrays carry results out of the lambdas, which can capture only
            // effectively final locals.
            Window[] window = new Window[1];
            SwingUtilities.invokeAndWait(() -> {
                // Opens a page and binds F6 without modifiers to the cross ticket action.
                window[0] = session.context.getFeatures().getTabManager().findOrCreateTab(false, null, null,
                        feature.destination.DestinationType.NONE, null);
                session.context.getSettings().getHotkeyMgr().addHotkeyFor(KeyEvent.VK_F6, 0, CreateCrossTicketAction.class);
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
                // This wait has no bound of its own. The 20 s test timeout ends a hang.
                while (order.getState() != FixOrderState.SUBMITTED) {
                    Thread.sleep(10);
                }
                JTable table = find(window[0], BlotterTab.class).getTable();
                // The blotter fills after the order is submitted, so this waits for its row.
                while (table.getRowCount() < 1) {
                    Thread.sleep(20);
                }
                // Selects the order's row, since the hotkeys act on an order of the page.
                SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));

                press(table, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_H);
                boolean[] shown = new boolean[1];
                // Polls every 50 ms, searching on the event thread, until a hotkey table lists
                // CROSS_TICKET.
                while (!shown[0]) {
                    Thread.sleep(50);
                    SwingUtilities.invokeAndWait(() -> shown[0] = lists(window[0], "CROSS_TICKET"));
                }

                press(table, 0, KeyEvent.VK_F6);
                BlotterCrossOrderDialog[] dialog = new BlotterCrossOrderDialog[1];
                SwingUtilities.invokeAndWait(() -> {
                    // Keeps a showing cross-order dialog. If none is found, dialog[0] stays null
                    // and the assert below throws.
                    for (Window w : Window.getWindows()) {
                        if (w instanceof BlotterCrossOrderDialog && w.isShowing()) {
                            dialog[0] = (BlotterCrossOrderDialog) w;
                        }
                    }
                });
                // The dialog must work on the very content of this page's blotter layout.
                assertSame(find(window[0], BlotterLayout.class).getContent(), dialog[0].getContent());
                SwingUtilities.invokeAndWait(() -> dialog[0].dispose());
            } finally {
                // The page window is disposed even when an assert fails, before the session
                // closes.
                SwingUtilities.invokeAndWait(() -> window[0].dispose());
            }
        }
    }
}
