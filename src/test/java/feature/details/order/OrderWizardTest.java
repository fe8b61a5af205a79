package feature.details.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import feature.details.order.components.OrderHeaderPanel;

import jclient.Contract2;
import jclient.MainWindowSession;
import jclient.Order;
import jclient.ProgramSession;
import jclient.page.PageManager;
import jclient.page.Pages;

import jfix.OrderRequest;
import jfix.OrderUtil;

import trader.common.tag.ActionTags;

import org.junit.Test;

/**
 * The toolbar's Order Wizard opens the wizard on a new order of the active contract; the side,
 * quantity and limit price typed into its fields go out with Transmit, the wizard then offers to
 * cancel the sent order, and the order fills against another account's sell at that price.
 */
public class OrderWizardTest {

    /**
     * Collects only showing text fields, depth first in container order; the test relies on that
     * order being side, quantity, limit price.
     */
    private static void fields(Component c, List<JTextField> found) {
        if (c instanceof JTextField && c.isShowing()) {
            found.add((JTextField) c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                fields(child, found);
            }
        }
    }

    /**
     * Returns the first showing button with exactly this text, or null. Hidden buttons are
     * skipped, so a Transmit that has been swapped out no longer counts.
     */
    private static AbstractButton button(Component c, String text) {
        if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()) && c.isShowing()) {
            return (AbstractButton) c;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                AbstractButton found = button(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test(timeout = 30000)
    public void theWizardSendsTheOrderTheUserSets() throws Exception {
        sendFromTheWizard(false);
    }

    @Test(timeout = 30000)
    public void theWizardsCancelCancelsTheSentOrderAtTheServer() throws Exception {
        sendFromTheWizard(true);
    }

    private void sendFromTheWizard(boolean cancelIt) throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            Contract2 acme = session.context.getContractRegistry().lookup(1001, "ACME");
            session.context.setActiveContract(acme);
            // Opening the page runs on the event thread; the wizard is then found among the
            // session's opened windows by its title.
            SwingUtilities.invokeAndWait(() -> assertTrue(PageManager.current().open(Pages.ORDER_WIZARD.toString())));
            AtomicReference<JFrame> wizard = new AtomicReference<>();
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : session.opened()) {
                    if (w instanceof JFrame && ActionTags.ORDER_WIZARD.text().equals(((JFrame) w).getTitle())) {
                        wizard.set((JFrame) w);
                    }
                }
            });
            assertNotNull(wizard.get());

            // the step's fields: side, quantity, limit price; Enter takes each
            List<JTextField> fields = new ArrayList<>();
            SwingUtilities.invokeAndWait(() -> fields(wizard.get(), fields));
            // Exactly three fields, and the typed values line up with them by index.
            assertEquals(3, fields.size());
            String[] typed = { "BUY", "100", "42" };
            for (int i = 0; i < 3; i++) {
                int index = i;
                SwingUtilities.invokeAndWait(() -> {
                    fields.get(index).setText(typed[index]);
                    // postActionEvent stands in for pressing Enter, which is what takes each
                    // field's text.
                    fields.get(index).postActionEvent();
                });
            }
            SwingUtilities.invokeAndWait(() -> button(wizard.get(), "Transmit").doClick());
            // The order is read from the wizard's own header panel, so the assertions check what
            // the wizard sent.
            Order order = MainWindowSession.findBelow(wizard.get(), OrderHeaderPanel.class).getDataModel()
                    .getOrderSession().getOrder();
            assertEquals(OrderUtil.BUY_CODE, order.getSide());
            assertEquals(100, order.getQuantity());
            assertEquals(42.0, order.getLimitPrice(), 0);
            assertTrue(order.getState().isTransmitted());
            // the sent order's update reaches the wizard: Transmit gives way to Cancel
            AtomicReference<AbstractButton> cancel = new AtomicReference<>();
            // Polls up to 100 times 50 ms (5 s) on the event thread. Cancel counts only once
            // Transmit is gone, that is, after the sent order's update arrived.
            for (int i = 0; i < 100 && cancel.get() == null; i++) {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> cancel.set(button(wizard.get(), "Transmit") == null
                        ? button(wizard.get(), "Cancel") : null));
            }
            assertNotNull(cancel.get());
            if (cancelIt) {
                // the wizard's Cancel cancels the submitted order at the server
                SwingUtilities.invokeAndWait(() -> cancel.get().doClick());
                // Same 5 s poll; the state is read off the event thread.
                for (int i = 0; i < 100 && order.getState() != jfix.FixOrderState.CANCELLED; i++) {
                    Thread.sleep(50);
                }
                assertEquals(jfix.FixOrderState.CANCELLED, order.getState());
            }

            // another account sells 100 at 42: the wizard's order fills, unless it was cancelled
            ProgramSession.secondAccount(session.server.getPort()).send(new OrderRequest(acme, 42, -100));
            // A cancelled order waits only 20 × 50 ms = 1 s, since no fill is expected; a live one
            // waits up to 200 × 50 ms = 10 s for all 100.
            for (int i = 0; i < (cancelIt ? 20 : 200) && order.getFilledQuantity() < 100; i++) {
                Thread.sleep(50);
            }
            // a cancelled order has left the server's book, and the sell finds nothing to fill
            assertEquals(cancelIt ? 0 : 100, order.getFilledQuantity());
        }
    }
}
