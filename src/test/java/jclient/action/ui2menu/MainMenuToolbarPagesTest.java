package jclient.action.ui2menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import jclient.MainWindowSession;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;

import trader.common.tag.ActionTags;

/**
 * The main menu's items that open what the toolbar's pages and hotkeys of the same names open: the order item the
 * user's blotter, the report item the trade log, the alert item the alert list and the chart item a chart of the
 * active contract. The alert and chart items are built as the main menu builds them (the session's settings leave
 * them out of the menu). The blotter, the book trader, the option trader and the configuration window open below the
 * main window.
 */
public class MainMenuToolbarPagesTest {
    /**
     * One session serves the whole class, and the same field is also a per-test rule, so each test
     * asserts on only the windows it opened.
     */
    @ClassRule
    @Rule
    public static final MainWindowSession session = MainWindowSession.rule();

    /**
     * Clicks run on the event thread. The second, empty invokeAndWait returns only after the
     * events the click queued have run, so the new windows exist before opened() is read.
     */
    private static List<Window> choose(Runnable click) throws Exception {
        SwingUtilities.invokeAndWait(click);
        SwingUtilities.invokeAndWait(() -> { });
        return session.opened();
    }

    @Test(timeout = 20000)
    public void theOrderItemOpensTheUsersBlotter() throws Exception {
        List<Window> opened = choose(() -> session.click(ActionTags.orderTag));
        assertEquals(1, opened.size());
        feature.blotter.BlotterTab blotter = MainWindowSession.find(opened.get(0), feature.blotter.BlotterTab.class);
        assertNotNull(blotter);
        assertEquals(feature.destination.DestinationType.USER, blotter.getDestinationType());
    }

    @Test(timeout = 30000)
    public void theBlotterBookTraderOptionTraderAndConfigurationOpenBelowTheMainWindow() throws Exception {
        // where each window's screen window is made: one moved after that at times stays where it was made
        java.util.Map<java.awt.Component, java.awt.Point> made = new java.util.HashMap<>();
        // putIfAbsent keeps the first location seen once a window is displayable. A later move
        // cannot hide a window that was first placed elsewhere.
        java.awt.event.AWTEventListener making = e -> {
            if (e.getSource() instanceof Window && ((Window) e.getSource()).isDisplayable()) {
                made.putIfAbsent((Window) e.getSource(), ((Window) e.getSource()).getLocation());
            }
        };
        // The listener covers all four openings and is removed before the asserts, so later tests
        // are not recorded.
        java.awt.Toolkit.getDefaultToolkit().addAWTEventListener(making, java.awt.AWTEvent.HIERARCHY_EVENT_MASK);
        choose(() -> session.click(ActionTags.orderTag));
        choose(() -> session.click(ActionTags.bookTag));
        choose(() -> session.click(ActionTags.settingsTag));
        List<Window> opened = choose(() -> jclient.page.PageManager.current().open(jclient.page.Pages.OPTION_TRADER.toString()));
        java.awt.Toolkit.getDefaultToolkit().removeAWTEventListener(making);
        assertEquals(4, opened.size());
        for (Window window : opened) {
            // where they don't cover the main window's menu bar
            java.awt.Point below = new java.awt.Point(session.window.getX(), session.window.getY() + session.window.getHeight());
            // The window's name labels the failure. The window must be made at the point below and
            // still be there.
            assertEquals(window.getName(), below, made.get(window));
            assertEquals(below, window.getLocation());
        }
    }

    @Test(timeout = 20000)
    public void theReportItemOpensTheTradeLog() throws Exception {
        List<Window> opened = choose(() -> session.click(ActionTags.reportTag));
        assertEquals(1, opened.size());
        assertTrue(opened.get(0) instanceof talrenex.ExecutionFrame);
    }

    @Test(timeout = 20000)
    public void theAlertItemOpensTheAlertsPage() throws Exception {
        JMenuItem item = MainMenu.buildAlertItem();
        List<Window> opened = choose(item::doClick);
        assertEquals(1, opened.size());
        assertNotNull(MainWindowSession.find(opened.get(0), trader.alert.AlertTab.class));
    }

    @Test(timeout = 30000)
    public void theChartItemOpensAChartOfTheActiveContract() throws Exception {
        JMenuItem item = MainMenu.buildChartItem(session.context);
        List<Window> opened = choose(item::doClick);
        com.ib.chart.ChartWindow chart = null;
        for (Window window : opened) {
            // Other windows may open with the chart, so this keeps the last ChartWindow among
            // them.
            chart = window instanceof com.ib.chart.ChartWindow ? (com.ib.chart.ChartWindow) window : chart;
        }
        assertNotNull("no chart", chart);
        // Contracts are compared by conid, not by instance.
        assertEquals(session.context.getActiveContract().getConid(), chart.getCurrentSubchart().getContract().getConid());
    }
}
