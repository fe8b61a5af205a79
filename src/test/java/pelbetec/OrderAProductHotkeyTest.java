package pelbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static jclient.MainWindowSession.findBelow;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import feature.configure.ConfigurationDialog;
import feature.configure.panels.custom.monitored_panels.HotkeysPanel;
import jclient.Client;
import jclient.ConfigurationSupport;
import jclient.ContractDescriptionPanel;
import jclient.MainWindowSession;
import jclient.Order;
import veldaren.spinner.NumberSpinner;

import org.junit.Test;

/**
 * The Order_a_Product hotkey: the product is described in its panel on the Hotkeys page, and the
 * hotkey then orders that product, whatever is selected.
 */
public class OrderAProductHotkeyTest {

    /**
     * Depth-first search by exact button text: each component is checked before its children, so
     * the first match in component order wins. Buttons are containers too and are searched inside.
     * Answers null when nothing matches.
     */
    private static AbstractButton button(Container in, String text) {
        for (Component c : in.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
            if (c instanceof Container) {
                AbstractButton found = button((Container) c, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test(timeout = 30000)
    public void theProductDescribedOnTheHotkeysPageIsWhatTheHotkeyOrders() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            ConfigurationSupport support = session.context.getConfigurationSupport();
            // Opened through invokeAndWait so the dialog exists before getDialog reads it on this
            // thread.
            SwingUtilities.invokeAndWait(() -> support.openInFrame(support.pathFor("Hotkeys"), session.context.getMainFrame()));
            ConfigurationDialog dialog = support.getDialog();
            HotkeysPanel page = findBelow(dialog.getContentPane(), HotkeysPanel.class);
            SwingUtilities.invokeAndWait(() -> {
                JList actions = findBelow(page, JList.class);
                // Every list element is cast to HotkeyEntry, so any other element type throws
                // here. If several entries match, the last one stays selected; if none match, the
                // selection is left as it was.
                for (int i = 0; i < actions.getModel().getSize(); i++) {
                    if (((HotkeyEntry) actions.getModel().getElementAt(i)).getActionClass() == CreateContractOrderAction.class) {
                        actions.setSelectedIndex(i);
                    }
                }
                JTextField key = findBelow(page, JTextField.class);
                // Ctrl+J is sent straight to the key field as a key press, so the selected action
                // gets that key without real keyboard focus.
                key.dispatchEvent(new KeyEvent(key, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_MASK, KeyEvent.VK_J,
                        KeyEvent.CHAR_UNDEFINED));
                button(dialog.getContentPane(), "APPLY").doClick();
            });
            SwingUtilities.invokeAndWait(() -> {
                ContractDescriptionPanel product = findBelow(page, ContractDescriptionPanel.class);
                product.setSymbol("IBM");
                product.setExchange("SMART");
                product.setCurrency("USD");
                // The quantity set here is the 100 asserted on the order below.
                findBelow(page, NumberSpinner.class).setValue(Integer.valueOf(100));
                button(dialog.getContentPane(), "OK").doClick();
            });

            HotkeyAction hotkey = session.context.getUserSettings().getHotkeyMgr().getHotkeys()
                    .find(CreateContractOrderAction.class, true, false).getAction();
            SwingUtilities.invokeAndWait(() -> Client.getInstance().getActionProcessor().process(hotkey, session.window));
            // No bound of its own: only the 30 s test timeout ends this wait if no order ever
            // arrives.
            while (session.context.getOrderManager().getOrders().isEmpty()) {
                Thread.sleep(50);
            }
            Order order = session.context.getOrderManager().getOrders().get(0);
            assertEquals("IBM", order.getContract().getSymbol());
            assertEquals(100, order.getQuantity());
            // Exchange and currency are set but not asserted; only symbol, quantity and stock type
            // are checked.
            assertTrue(order.getContract().getSecType().isStock());
        }
    }
}
