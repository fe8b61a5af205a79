package feature.algotrader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import jclient.MainWindowSession;
import jclient.Order;
import jclient.login.LoginManager;
import jconnection.service.ConnectionDetails;
import jfix.OrderRequest;
import jclient.page.PageManager;
import jclient.page.Pages;
import trader.common.tag.ActionTags;

import org.junit.Test;

/**
 * The accumulate/distribute page, opened as the toolbar's Acc_Dist opens it on ACME, draws its
 * limit-price line; a buy of 300 in slices of 100 a second, transmitted and confirmed against a
 * resting sell of 300, sends its three slices of 100 to the trading server, and its order is
 * filled once all three are.
 */
public class AccDistSlicesTest {

    private static Component named(Component c, String name) {
        if (name.equals(c.getName())) {
            return c;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                Component found = named(child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test(timeout = 40000)
    public void aBuyOf300InSlicesOf100SendsThreeSlices() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        try (MainWindowSession session = new MainWindowSession()) {
            session.context.setActiveContract(session.context.getContractRegistry().lookup(1001, "ACME"));
            SwingUtilities.invokeAndWait(() -> PageManager.current().open(Pages.ACC_DIST.toString()));
            AlgoOrderPanel[] panel = { null };
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : session.opened()) {
                    panel[0] = panel[0] != null ? panel[0] : MainWindowSession.find(w, AlgoOrderPanel.class);
                }
                assertNotNull(panel[0]);
                assertEquals("the limit-price line", 1, panel[0].getOptionsPanel().getPriceLines().size());
                ((veldaren.spinner.NumberSpinner) named(panel[0], "TotalShares")).setValue(300);
                ((veldaren.spinner.NumberSpinner) named(panel[0], "OrderSize")).setValue(100);
                ((trader.common.document.DurationField) named(panel[0], "Time")).setIntValue(1);
                ((veldaren.spinner.NumberSpinner) named(panel[0], "LimitPrice")).setValue(42.5);
            });
            // a second account rests a sell of 300 at the limit, so each slice fills as it goes out
            LoginManager bob = new LoginManager();
            bob.login(new ConnectionDetails("localhost", session.server.getPort()), "bob", "pw", false);
            OrderRequest sell = new OrderRequest(session.context.getContractRegistry().lookup(1001, "ACME"), 42.5, -300);
            java.util.concurrent.BlockingQueue<Object> resting = new java.util.concurrent.LinkedBlockingQueue<>();
            bob.getTradingService().submit(sell, sell.getClOrdId(), resting::add);
            assertNotNull(resting.poll(5, java.util.concurrent.TimeUnit.SECONDS));
            Order algo = AlgoOrderPanel.extractOrder(panel[0]);
            System.setOut(new PrintStream(log, true));
            // Transmit asks to confirm the start in a modal dialog, answered with its primary button
            SwingUtilities.invokeLater(() -> ((AbstractButton) named(panel[0], "ApplyButton")).doClick());
            AbstractButton[] confirm = { null };
            while (confirm[0] == null) {
                Thread.sleep(100);
                SwingUtilities.invokeAndWait(() -> {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof feature.messages.ConfirmDialog && w.isShowing()) {
                            List<AbstractButton> buttons = new ArrayList<>();
                            collect(w, buttons);
                            for (AbstractButton b : buttons) {
                                if (ActionTags.ACTION_PRIMARY.getText().equals(b.getText())) {
                                    confirm[0] = b;
                                }
                            }
                        }
                    }
                });
            }
            SwingUtilities.invokeLater(confirm[0]::doClick);
            int slices = 0;
            for (int i = 0; i < 150 && slices < 3; i++) {
                Thread.sleep(100);
                slices = log.toString().split("35=D", -1).length - 1;
            }
            Thread.sleep(1500);
            String sent = log.toString();
            assertEquals(sent, 3, sent.split("35=D", -1).length - 1);
            assertEquals(sent, 3, sent.split(" 54=1, 38=100, 40=2, 44=42.5,", -1).length - 1);
            // the slices' fills add up on the algo's order, which is filled at its whole quantity
            assertEquals(300, algo.getFilledQuantity());
            assertEquals(jfix.FixOrderState.FILLED, algo.getState());
            bob.logout();
        } finally {
            System.setOut(out);
        }
    }

    private static void collect(Component c, List<AbstractButton> buttons) {
        if (c instanceof AbstractButton) {
            buttons.add((AbstractButton) c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                collect(child, buttons);
            }
        }
    }
}
