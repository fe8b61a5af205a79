package jalrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jclient.LoggedInSession;
import jclient.Order;
import jfix.FixOrderState;
import jfix.SecurityType;

import org.junit.Test;

import pelbetec.OpenComboDialogAction;

/**
 * Open_Mass_Combo opens the combo order window; two legs added by symbol from the server's
 * instruments, quoted and submitted at a limit price, go to the server as one combo order, which
 * it keeps apart from its legs' books.
 */
public class ComboOrderWindowTest {

    /**
     * Depth-first search; the first component that passes the test wins.
     */
    private static Component find(Container root, Predicate<Component> test) {
        for (Component c : root.getComponents()) {
            if (test.test(c)) {
                return c;
            }
            if (c instanceof Container) {
                Component found = find((Container) c, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static AbstractButton button(Container root, String text) {
        return (AbstractButton) find(root, c -> c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()));
    }

    /**
     * Polls up to 500 times, 10 ms apart (about 5 s). Each round flushes the event queue so queued
     * UI updates land before the next check. The assert fails if the condition never holds.
     */
    private static void await(java.util.function.BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            SwingUtilities.invokeAndWait(() -> { });
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * 30 s bounds the whole test; each await can spend about 5 s on its own.
     */
    @Test(timeout = 30000)
    public void twoLegsAddedBySymbolGoToTheServerAsOneComboOrder() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            // A one-slot array lets the lambda hand the window back.
            ComboOrderWindow[] window = new ComboOrderWindow[1];
            SwingUtilities.invokeAndWait(() -> {
                try {
                    // Swing work runs on the event dispatch thread.
                    new OpenComboDialogAction().execute(session.context, session.context.getMainFrame());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                // Takes the showing ComboOrderWindow. If several are showing, the last one found
                // is kept.
                for (Window w : Window.getWindows()) {
                    if (w instanceof ComboOrderWindow && w.isShowing()) {
                        window[0] = (ComboOrderWindow) w;
                    }
                }
            });
            assertNotNull("Open_Mass_Combo opens the combo order window", window[0]);
            try {
                Container root = window[0].getContentPane();
                JTable legs = (JTable) find(root, c -> c instanceof JTable);
                JLabel symbolLabel = (JLabel) find(root, c -> c instanceof JLabel && "Symbol".equals(((JLabel) c).getText()));
                Container legLine = symbolLabel.getParent();
                // Positional lookups in the row holding the "Symbol" label: the field is child 3
                // and the side combo child 0. Any change to that layout breaks them.
                JTextField symbol = (JTextField) legLine.getComponent(3);
                JComboBox side = (JComboBox) legLine.getComponent(0);
                // a symbol the server doesn't know adds no leg, and is told
                SwingUtilities.invokeAndWait(() -> {
                    symbol.setText("NOSUCH");
                    button(root, "Add_Leg").doClick();
                });
                // The rejection appears as a label ending in ": NOSUCH".
                await(() -> find(root, c -> c instanceof JLabel && ((JLabel) c).getText().endsWith(": NOSUCH")) != null);
                assertEquals(0, legs.getRowCount());
                SwingUtilities.invokeAndWait(() -> {
                    symbol.setText("IBM");
                    button(root, "Add_Leg").doClick();
                });
                await(() -> legs.getRowCount() == 1);
                SwingUtilities.invokeAndWait(() -> {
                    side.setSelectedItem("Sell");
                    // Entered in lower case; the leg shows it in upper case.
                    symbol.setText("acme");
                    button(root, "Add_Leg").doClick();
                });
                await(() -> legs.getRowCount() == 2);
                // Columns 2 and 3 hold the symbol and the exchange.
                assertEquals("ACME", legs.getValueAt(1, 2));
                assertEquals("NASDAQ", legs.getValueAt(1, 3));

                SwingUtilities.invokeAndWait(() -> button(root, "Get_Quote").doClick());
                // Submit is enabled only once the quote has arrived.
                await(() -> button(root, "Submit").isEnabled());
                SwingUtilities.invokeAndWait(() -> {
                    ((veldaren.spinner.PriceSpinner) find(root, c -> c instanceof veldaren.spinner.PriceSpinner)).setText("1.5");
                    button(root, "Submit").doClick();
                });
                await(() -> !session.context.getOrderManager().getOrders().isEmpty());
                Order order = session.context.getOrderManager().getOrders().get(0);
                assertEquals(SecurityType.BAG, order.getContract().getSecType());
                assertEquals("8314_1_1_NYSE;1001_1_2_NASDAQ", order.getContract().getComboLegs().getLegDescription());
                // the server acknowledged the combo and rests it: a market sell of its first leg's stock finds no buyer in it
                await(() -> order.getState() == FixOrderState.SUBMITTED);
                Order stock = new Order(order.getContract().getComboLegs().getLeg(0).getContract(), null);
                stock.setSide(jfix.OrderUtil.SELL_CODE);
                stock.setQuantity(1);
                stock.setOrderType(syvivio.OrderType.MARKET);
                session.context.getOrderManager().transmit(stock);
                // Waits for any finished state, then asserts which one it is.
                await(() -> stock.getState().isFinished());
                assertEquals(FixOrderState.CANCELLED, stock.getState());
                assertEquals(FixOrderState.SUBMITTED, order.getState());
            } finally {
                // Disposing in finally keeps a failed assertion from leaving the window open for
                // later tests.
                window[0].dispose();
            }
        }
    }
}
