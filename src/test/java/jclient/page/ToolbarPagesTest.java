package jclient.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.MainWindowSession;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;

/**
 * The toolbar's pages that open through the page manager: the spread trader and the fundamentals
 * window with their activity section (the orders and trades beside the page), the user's blotter,
 * and the accumulate/distribute algo page of a new order on the active contract.
 */
public class ToolbarPagesTest {
    /**
     * JUnit applies this one object both around the whole class and around each test method.
     */
    @ClassRule
    @Rule
    public static final MainWindowSession session = MainWindowSession.rule();

    /** Presses the toolbar button of the page, as its button does, and answers the windows it opened. */
    private static List<Window> open(Page page) throws Exception {
        // The manager opens a page by name, taken here from the page's toString, and must answer
        // true on the event dispatch thread.
        SwingUtilities.invokeAndWait(() -> assertTrue(PageManager.current().open(page.toString())));
        // This empty task queues behind whatever open posted to the event queue, so the new
        // windows exist before they are collected.
        SwingUtilities.invokeAndWait(() -> { });
        return session.opened();
    }

    @Test(timeout = 20000)
    public void theSpreadPageOpensTheSpreadTrader() throws Exception {
        List<Window> opened = open(Pages.SPREAD);
        feature.spread.gui.SpreadPanel spread = null;
        // The spread trader may open more than one window; the first one that holds a SpreadPanel
        // is kept.
        for (Window window : opened) {
            spread = spread != null ? spread : MainWindowSession.find(window, feature.spread.gui.SpreadPanel.class);
        }
        // the page is built with its activity view, which the trading mode allows
        assertNotNull("no spread trader", spread);
    }

    @Test(timeout = 20000)
    public void theFundamentalsPageSplitsItsWindowWithTheActivitySection() throws Exception {
        List<Window> opened = open(Pages.FUNDAMENTALS);
        assertEquals(1, opened.size());
        assertNotNull(MainWindowSession.find(opened.get(0), veldaren.ActivitySplitPane.class));
    }

    @Test(timeout = 20000)
    public void theAccDistPageOpensTheAlgoPageOfANewOrderOnTheActiveContract() throws Exception {
        List<Window> opened = open(Pages.ACC_DIST);
        assertEquals(1, opened.size());
        feature.algotrader.PortfolioKind page = MainWindowSession.find(opened.get(0), feature.algotrader.PortfolioKind.class);
        assertNotNull(page);
        // The algo page's order is built on the contract active when the page opened and is marked
        // as an algo-trader window.
        assertSame(session.context.getActiveContract(), page.getOrder().getContract());
        assertEquals(trader.order.WindowType.ALGO_TRADER, page.getOrder().getWindowType());
        assertNotNull(MainWindowSession.find(page, feature.algotrader.AlgoOrderPanel.class));
    }

    @Test(timeout = 20000)
    public void theBlotterPageOpensTheUsersBlotter() throws Exception {
        List<Window> opened = open(Pages.BLOTTER);
        assertEquals(1, opened.size());
        feature.blotter.BlotterTab blotter = MainWindowSession.find(opened.get(0), feature.blotter.BlotterTab.class);
        assertNotNull(blotter);
        assertEquals(feature.destination.DestinationType.USER, blotter.getDestinationType());
    }
}
