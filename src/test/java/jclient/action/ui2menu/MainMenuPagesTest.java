package jclient.action.ui2menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jclient.MainWindowSession;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import trader.common.tag.ActionTags;
import trader.tab.TabWindow;

/** The main menu's items that open the fundamentals window, an order ticket and a new watchlist. */
public class MainMenuPagesTest {
    private static MainWindowSession session;

    @BeforeClass
    public static void logIn() throws Exception {
        session = new MainWindowSession();
    }

    @AfterClass
    public static void logOut() throws Exception {
        session.close();
    }

    @After
    public void closeOpened() throws Exception {
        SwingUtilities.invokeAndWait(() -> session.opened().forEach(Window::dispose));
    }

    private static List<Window> click(trader.common.tag.ActionTag tag) throws Exception {
        SwingUtilities.invokeAndWait(() -> session.click(tag));
        SwingUtilities.invokeAndWait(() -> { });
        return session.opened();
    }

    @Test(timeout = 20000)
    public void theFinancialsItemOpensTheFundamentalsWindow() throws Exception {
        List<Window> opened = click(ActionTags.financialsTag);
        assertEquals(1, opened.size());
        assertNotNull(MainWindowSession.find(opened.get(0), feature.company.fundamentals.ui.FinancialSummaryTable.class));
    }

    @Test(timeout = 20000)
    public void theNewOrderItemOpensAnOrderTicket() throws Exception {
        List<Window> opened = click(ActionTags.newOrderTag);
        assertEquals(1, opened.size());
        assertTrue(((TabWindow) opened.get(0)).getContent() instanceof trader.permticket.PersistentOrderTicketPanel);
    }

    @Test(timeout = 20000)
    public void theWatchItemAsksForANameAndOpensAWatchlistOfThatName() throws Exception {
        SwingUtilities.invokeLater(() -> session.click(ActionTags.watchTag));
        JDialog prompt = null;
        while (prompt == null) {
            Thread.sleep(50);
            for (Window w : session.opened()) {
                if (w instanceof JDialog && ((JDialog) w).isModal()) {
                    prompt = (JDialog) w;
                }
            }
        }
        JDialog answered = prompt;
        SwingUtilities.invokeAndWait(() -> {
            MainWindowSession.find(answered, JTextField.class).setText("Tech");
            for (JButton b : buttons(answered)) {
                if ("OK".equals(b.getText())) {
                    b.doClick();
                }
            }
        });
        TabWindow watchlist = null;
        while (watchlist == null) {
            Thread.sleep(50);
            for (Window w : session.opened()) {
                if (w instanceof TabWindow && ((TabWindow) w).getContent() instanceof trader.quotematrix.QuoteMatrixTab) {
                    watchlist = (TabWindow) w;
                }
            }
        }
        assertEquals("Tech", ((trader.quotematrix.QuoteMatrixTab) watchlist.getContent()).getTitle());
    }

    private static List<JButton> buttons(java.awt.Container c) {
        List<JButton> found = new java.util.ArrayList<>();
        for (java.awt.Component child : c.getComponents()) {
            if (child instanceof JButton) {
                found.add((JButton) child);
            } else if (child instanceof java.awt.Container) {
                found.addAll(buttons((java.awt.Container) child));
            }
        }
        return found;
    }
}
