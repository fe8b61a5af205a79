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
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;

import trader.common.tag.ActionTags;
import trader.tab.TabWindow;

/** The main menu's items that open the fundamentals window, an order ticket, a new watchlist, a chart and the alert list. */
public class MainMenuPagesTest {
    /**
     * Both annotations on one field: one session for the whole class, with each test's opened
     * windows disposed after it (see MainWindowSession.rule()).
     */
    @ClassRule
    @Rule
    public static final MainWindowSession session = MainWindowSession.rule();

    @After
    public void closeOpened() throws Exception {
        SwingUtilities.invokeAndWait(() -> session.opened().forEach(Window::dispose));
        // and what a test's window shows late (a one-time popup, the blank ticket's refusal), which the session then
        // disposes, so that the next test counts only its own windows
        Thread.sleep(1000);
    }

    private static List<Window> click(trader.common.tag.ActionTag tag) throws Exception {
        SwingUtilities.invokeAndWait(() -> session.click(tag));
        // The empty task runs after whatever the click queued, so windows opened by those events
        // are counted too.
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
    public void theFundamentalsWindowOpensForTheActiveContractWithItsSymbolAsTitle() throws Exception {
        // the user's own fundamentals subscription, which the stand-in never grants
        session.context.getPermissions().setFeature(jfix.AccessRights.FUNDAMENTALS, jfix.FeatureStatus.GRANTED);
        List<Window> opened;
        try {
            opened = click(ActionTags.financialsTag);
        } finally {
            // Set back to DENIED in finally, whatever its earlier status was, so later tests run
            // without the grant.
            session.context.getPermissions().setFeature(jfix.AccessRights.FUNDAMENTALS, jfix.FeatureStatus.DENIED);
        }
        assertEquals(1, opened.size());
        feature.company.fundamentals.logic.FundamentalsTab tab = MainWindowSession.find(opened.get(0),
                feature.company.fundamentals.logic.FundamentalsTab.class);
        assertEquals(session.context.getActiveContract().getConid(), tab.getModel().getContract().getConid());
        assertTrue(((java.awt.Frame) opened.get(0)).getTitle(), ((java.awt.Frame) opened.get(0)).getTitle().contains("IBM"));
        javax.swing.JTabbedPane tabs = MainWindowSession.find(opened.get(0), javax.swing.JTabbedPane.class);
        assertEquals("IBM", tabs.getTitleAt(tabs.indexOfComponent(tab)));
    }

    @Test(timeout = 20000)
    public void theNewOrderItemOpensAnOrderTicketOfTheActiveContract() throws Exception {
        List<Window> opened = click(ActionTags.newOrderTag);
        // the one-time info popup of the fundamentals window an earlier test opened, which the ticket's contract reaches
        opened.removeIf(w -> w instanceof feature.ui.popup.PopupWindow);
        assertEquals(1, opened.size());
        assertTrue(((TabWindow) opened.get(0)).getContent() instanceof trader.permticket.PersistentOrderTicketPanel);
        trader.permticket.embed.EmbeddedTicket ticket = MainWindowSession.find(opened.get(0), trader.permticket.embed.EmbeddedTicket.class);
        assertNotNull("no contract in the ticket", ticket.getContract());
        assertEquals(session.context.getActiveContract().getConid(), ticket.getContract().getConid());
    }

    @Test(timeout = 20000)
    public void aBlankNewOrderTicketsBuySendsNothing() throws Exception {
        jclient.Contract2 active = session.context.getActiveContract();
        // With no active contract, the ticket opens blank. The contract is put back in finally,
        // before the assertions.
        session.context.setActiveContract(null);
        List<Window> opened;
        try {
            opened = click(ActionTags.newOrderTag);
        } finally {
            session.context.setActiveContract(active);
        }
        // the ticket's window, among any that an earlier test's late popup left
        feature.integratedticket.orderentry.SidePanel sides = null;
        // The first window holding a SidePanel is the one kept.
        for (Window w : opened) {
            if (sides == null) {
                sides = MainWindowSession.find(w, feature.integratedticket.orderentry.SidePanel.class);
            }
        }
        feature.integratedticket.orderentry.SidePanel ticketSides = sides;
        SwingUtilities.invokeAndWait(() -> {
            for (java.awt.Component b : ticketSides.getComponents()) {
                // Only buttons whose action command is the buy code, as a string, get clicked.
                if (b instanceof javax.swing.AbstractButton && String.valueOf(jfix.OrderUtil.BUY_CODE).equals(((javax.swing.AbstractButton) b).getActionCommand())) {
                    ((javax.swing.AbstractButton) b).doClick();
                }
            }
        });
        // This allows 500 ms for any order the click might have created before asserting there is
        // none.
        Thread.sleep(500);
        assertTrue(session.context.getOrderManager().getOrders().isEmpty());
    }

    @Test(timeout = 20000)
    public void theWatchItemAsksForANameAndOpensAWatchlistOfThatName() throws Exception {
        // invokeLater, not invokeAndWait: the name prompt is modal, so the click would not return
        // to the test until the prompt closed.
        SwingUtilities.invokeLater(() -> session.click(ActionTags.watchTag));
        JDialog prompt = null;
        while (prompt == null) {
            Thread.sleep(50);
            for (Window w : session.opened()) {
                // the prompt counts once it shows its name field (a busy machine shows the dialog first)
                if (w instanceof JDialog && ((JDialog) w).isModal() && w.isShowing()
                        && MainWindowSession.find(w, JTextField.class) != null) {
                    prompt = (JDialog) w;
                }
            }
        }
        // An effectively final copy for the lambda below.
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
        // This loops until the watchlist shows. The test's 20 s timeout bounds the wait.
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

    @Test(timeout = 20000)
    public void theLogonShowsTheChartAndAlertItemsWhichOpenAChartAndTheAlertsPage() throws Exception {
        List<Window> opened = click(ActionTags.chartTag);
        assertTrue(opened.toString(), opened.stream().anyMatch(w -> w instanceof com.ib.chart.ChartWindow));
        // The chart's windows are disposed first, so opened() after the alert click holds only
        // what that click opened.
        SwingUtilities.invokeAndWait(() -> session.opened().forEach(Window::dispose));
        opened = click(ActionTags.alertTag);
        assertTrue(opened.toString(), opened.stream().anyMatch(w -> w instanceof TabWindow && ((TabWindow) w).getContent() instanceof trader.alert.AlertTab
                && "ALERTS".equals(((TabWindow) w).getTitle())));
    }

    /**
     * This collects JButtons depth first. A JButton's own children are not searched.
     */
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
