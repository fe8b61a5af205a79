package pelbetec;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import feature.combo.arbitrage.ArbitrageOrderPanel;

import jclient.LoggedInSession;
import jclient.Order;

import org.junit.Test;

import trader.common.document.DurationField;
import trader.order.WindowType;

/**
 * The merger-arbitrage hotkey (and toolbar page) opens the arbitrage order entry below the main
 * window; "1 ACME converts to 2 IBM plus 10 cash", for a profit of 1 on 10 shares, transmits a
 * combo order of the two legs (buy 1 ACME, sell 2 IBM) for 10 combos at 9 to the trading server.
 */
public class MergerArbitrageComboTest {

    /**
     * Depth-first in component order, so the found fields keep the window's layout order that the
     * indexes below rely on.
     */
    private static <T> List<T> all(Component c, Class<T> type, List<T> found) {
        if (type.isInstance(c)) {
            found.add(type.cast(c));
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                all(child, type, found);
            }
        }
        return found;
    }

    /**
     * The timeout ends the wait loop below, which otherwise spins until the order is submitted.
     */
    @Test(timeout = 30000)
    public void theWindowTransmitsTheArbitrageComboOrder() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            // The windows that existed before, so the new one can be picked out.
            List<Window> before = new ArrayList<>(Arrays.asList(Window.getWindows()));
            Window[] window = new Window[1];
            // All window work runs on the event thread, and the wait ensures the window exists
            // before the order is looked for.
            SwingUtilities.invokeAndWait(() -> {
                try {
                    new OpenArbitrageComboAction().execute(session.context, session.context.getMainFrame());
                } catch (HotkeyException e) {
                    throw new AssertionError(e);
                }
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && !before.contains(w)) {
                        window[0] = w;
                    }
                }
                assertEquals(1, all(window[0], ArbitrageOrderPanel.class, new ArrayList<>()).size());
                // below the main window, where it doesn't cover the menu bar
                Window main = session.context.getMainFrame();
                assertEquals(new java.awt.Point(main.getX(), main.getY() + main.getHeight()), window[0].getLocation());
                List<DurationField> fields = all(window[0], DurationField.class, new ArrayList<>());
                // Filled in layout order: ACME, the ratio 2, IBM, 10 cash, profit 1 and 10 shares.
                String[] values = {"ACME", "2", "IBM", "10", "1", "10"};
                for (int i = 0; i < values.length; i++) {
                    fields.get(i).setText(values[i]);
                }
                for (JCheckBox box : all(window[0], JCheckBox.class, new ArrayList<>())) {
                    // Every checkbox labelled Transmit is ticked before the Transmit button is
                    // clicked.
                    if (box.getText().startsWith("Transmit")) {
                        box.setSelected(true);
                    }
                }
                all(window[0], AbstractButton.class, new ArrayList<>()).stream()
                        .filter(b -> "Transmit".equals(b.getText())).findFirst().get().doClick();
            });
            Order order = null;
            // the server's acknowledgement marks it submitted
            while (order == null || order.getState() != jfix.FixOrderState.SUBMITTED) {
                Thread.sleep(100);
                for (Object o : session.context.getOrders().getAll()) {
                    // The order is picked by its window type; the last match wins.
                    if (WindowType.MERGER_ARB.equals(((Order) o).getWindowType())) {
                        order = (Order) o;
                    }
                }
            }
            assertEquals(jfix.SecurityType.COMBO, order.getContract().getSecType());
            // a bag of its two legs (conid_ratio_side_exchange), under the first leg's symbol
            assertEquals("ACME", order.getContract().getSymbol());
            // Side 1 buys one ACME and side 2 sells two IBM.
            assertEquals("1001_1_1_SMART;8314_2_2_SMART", order.getContract().getComboLegs().getLegDescription());
            assertEquals(10, order.getQuantity());
            // The limit of 9 is the 10 cash less the profit of 1.
            assertEquals(9.0, order.getLimitPrice(), 1e-9);
            // Disposed on the event thread; the session closes through try-with-resources.
            SwingUtilities.invokeAndWait(() -> window[0].dispose());
        }
    }
}
