package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import jfix.OrderRequest;

import veldaren.IndicatorButton;
import veldaren.plaf.BladeTitlePane;

import org.junit.Test;

/**
 * The main window, as the start opens it, has the look and feel's title pane with the Orders and
 * Trades badges: a working order of the session shows as one order, and once another account's
 * order fills it, the order badge goes and the trades badge shows the fill.
 */
public class MainWindowBadgesTest {

    /**
     * Badges are identified by their tooltip text.
     */
    private static final String ORDERS = trader.common.tag.ActionTags.ORDERS_TOOLTIP.getText();
    private static final String TRADES = trader.common.tag.ActionTags.TRADES_TOOLTIP.getText();

    /** The badges shown in the title pane (tooltip and count), orders first. */
    private static List<String> shownBadges(TradingWindow window) throws Exception {
        List<String> texts = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            BladeTitlePane pane = BladeTitlePane.findFor(window);
            assertNotNull("no title pane on the main window", pane);
            collect(pane, texts);
        });
        return texts;
    }

    private static void collect(Component c, List<String> texts) {
        // An IndicatorButton's children are not searched.
        if (c instanceof IndicatorButton) {
            if (c.isVisible()) {
                javax.swing.JLabel label = ((IndicatorButton) c).getLabel();
                texts.add(label.getToolTipText() + " " + label.getText());
            }
        } else if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                collect(child, texts);
            }
        }
    }

    private static boolean licencePending() throws Exception {
        boolean[] pending = { false };
        SwingUtilities.invokeAndWait(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                // Any showing modal dialog counts as a pending prompt.
                pending[0] |= w instanceof javax.swing.JDialog && w.isShowing() && ((javax.swing.JDialog) w).isModal();
            }
        });
        return pending[0];
    }

    /**
     * Polls up to 200 × 50 ms (10 s) and returns the last badges shown, so that the assertion
     * reports what was on screen.
     */
    private static List<String> waitFor(TradingWindow window, List<String> expected) throws Exception {
        List<String> shown = shownBadges(window);
        for (int i = 0; i < 200 && !shown.equals(expected); i++) {
            Thread.sleep(50);
            shown = shownBadges(window);
        }
        return shown;
    }

    @Test(timeout = 60000)
    public void theBadgesCountTheWorkingOrdersAndTheFills() throws Exception {
        // the start's prompts (the licence agreement among them) are answered as a user would
        Thread user = new Thread(() -> ProgramSession.answerPrompts(true));
        // A daemon thread cannot keep the JVM running, and it is interrupted in finally.
        user.setDaemon(true);
        try (MainWindowSession session = new MainWindowSession()) {
            // Started before the main window opens, because a modal prompt shown from inside
            // invokeAndWait would block until it is answered.
            user.start();
            TradingWindow[] window = { null };
            SwingUtilities.invokeAndWait(() -> window[0] = Main.openMainWindow(session.context));
            // No badge shows before any order exists.
            assertEquals(new ArrayList<String>(), shownBadges(window[0]));

            Contract2 acme = session.context.getContractRegistry().lookup(1001, "ACME");
            // Buys 100 at 42; the other account's sell of 100 at 42 fills it completely.
            session.buy(acme, 100, 42);
            assertEquals(Collections.singletonList(ORDERS + " 1"), waitFor(window[0], Collections.singletonList(ORDERS + " 1")));

            ProgramSession.secondAccount(session.server.getPort()).send(new OrderRequest(acme, 42, -100));
            // the order badge hides once nothing works; the trades badge counts the session's fill
            assertEquals(Collections.singletonList(TRADES + " 1"), waitFor(window[0], Collections.singletonList(TRADES + " 1")));
            // the licence agreement is answered before the session closes its windows
            while (licencePending()) {
                Thread.sleep(50);
            }
        } finally {
            user.interrupt();
        }
    }
}
