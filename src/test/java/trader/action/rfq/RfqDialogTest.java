package trader.action.rfq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static jclient.MainWindowSession.findBelow;

import java.awt.Window;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import jclient.Contract2;
import jclient.LoggedInSession;
import jclient.Order;

import jutils.NumberField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import trader.order.OrderManager;

/** Request for quote: the action opens the dialog on the selected contract, and OK places an RFQ order of the size entered. */
public class RfqDialogTest {
    private LoggedInSession session;

    @Before
    public void logIn() throws Exception {
        session = new LoggedInSession();
    }

    @After
    public void restore() throws Exception {
        // Dialogs left open by a failed or refused run are closed on the event thread, so the next
        // test finds only its own.
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof RfqDialog) {
                    window.dispose();
                }
            }
        });
        session.close();
    }

    /**
     * The action takes its contract from getContract, so overriding it decides which contract the
     * dialog opens on.
     */
    private static RfqAction action(Contract2 contract) {
        return new RfqAction() {
            @Override
            protected Contract2 getContract() {
                return contract;
            }
        };
    }

    /**
     * Polls the event thread until an RfqDialog is showing. Only the test's timeout ends the loop
     * if none ever appears.
     */
    private static RfqDialog awaitDialog() throws Exception {
        AtomicReference<RfqDialog> shown = new AtomicReference<>();
        while (shown.get() == null) {
            SwingUtilities.invokeAndWait(() -> {
                for (Window window : Window.getWindows()) {
                    if (window instanceof RfqDialog && window.isShowing()) {
                        shown.set((RfqDialog) window);
                    }
                }
            });
        }
        return shown.get();
    }

    private Order placeThroughTheDialog(String size) throws Exception {
        Contract2 contract = new Contract2();
        contract.setConid(265598);
        contract.setSymbol("AAPL");
        contract.setExchange("SMART");
        RfqAction rfq = action(contract);
        assertTrue(rfq.isEnabled());
        // execute is queued rather than waited for, so this thread can go on to find the dialog
        // even if showing it holds the event thread's call.
        SwingUtilities.invokeLater(() -> rfq.execute(null));
        RfqDialog dialog = awaitDialog();
        SwingUtilities.invokeAndWait(() -> {
            // The size is typed and OK clicked in one event-thread step, so nothing runs between
            // the two.
            findBelow(dialog.getContentPane(), NumberField.class).setText(size);
            dialog.getOkButton().doClick();
        });
        // OK closes the dialog and places exactly one order, on the very contract the action
        // supplied.
        SwingUtilities.invokeAndWait(() -> assertFalse(dialog.isShowing()));
        List<Order> orders = session.context.getOrderManager().getOrders();
        assertEquals(1, orders.size());
        Order order = orders.get(0);
        assertSame(contract, order.getContract());
        return order;
    }

    @Test(timeout = 20000)
    public void okPlacesABuyQuoteRequestOfTheSizeEntered() throws Exception {
        Order order = placeThroughTheDialog("200");
        assertEquals(200, order.getQuantity());
        // Side '1' is buy.
        assertEquals('1', order.getSide());
    }

    @Test(timeout = 20000)
    public void withoutASizeAPlainContractAsksForOne() throws Exception {
        // An empty size on a contract that doesn't require an RFQ becomes a quantity of 1.
        assertEquals(1, placeThroughTheDialog("").getQuantity());
    }

    @Test(timeout = 20000)
    public void aContractThatNeedsAnRfqIsRefusedWithoutASizeAndTheDialogStaysOpen() throws Exception {
        Contract2 contract = new Contract2();
        contract.setConid(12087792);
        contract.setSymbol("EUR");
        contract.setExchange("SMART");
        contract.setRfqRequired(true);
        SwingUtilities.invokeLater(() -> action(contract).execute(null));
        RfqDialog dialog = awaitDialog();
        SwingUtilities.invokeAndWait(() -> findBelow(dialog.getContentPane(), NumberField.class).setText(""));
        // OK is queued, not waited for, because the modal error box it raises holds the event
        // thread's call until dismissed.
        SwingUtilities.invokeLater(() -> dialog.getOkButton().doClick());
        AtomicReference<javax.swing.JOptionPane> error = new AtomicReference<>();
        // Waits for a non-RFQ dialog holding an option pane, closes it, and keeps the pane to
        // check its type and text.
        while (error.get() == null) {
            SwingUtilities.invokeAndWait(() -> {
                for (Window window : Window.getWindows()) {
                    if (window instanceof javax.swing.JDialog && !(window instanceof RfqDialog) && window.isShowing()) {
                        error.set(findBelow(((javax.swing.JDialog) window).getContentPane(), javax.swing.JOptionPane.class));
                        if (error.get() != null) {
                            window.dispose();
                        }
                    }
                }
            });
        }
        assertEquals(javax.swing.JOptionPane.ERROR_MESSAGE, error.get().getMessageType());
        assertEquals(ji18n.Language.get("needsize"), error.get().getMessage());
        // After the refusal the RFQ dialog is still open and no order exists.
        SwingUtilities.invokeAndWait(() -> assertTrue(dialog.isShowing()));
        assertTrue(session.context.getOrderManager().getOrders().isEmpty());
    }

    @Test
    public void withoutAContractTheActionIsOffAndDoesNothing() throws Exception {
        RfqAction rfq = action(null);
        // With no contract the action is disabled, and execute still opens no dialog when called
        // directly.
        assertFalse(rfq.isEnabled());
        rfq.execute(null);
        for (Window window : Window.getWindows()) {
            assertFalse(window instanceof RfqDialog && window.isShowing());
        }
    }
}
