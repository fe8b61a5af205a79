package feature.activitymonitor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static jclient.MainWindowSession.find;

import java.awt.Window;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import feature.activitymonitor.ActivityMonitorContentType;

import jalrotor.portfolio.PortfolioTable;

import jclient.Contract2;
import jclient.MainWindowSession;
import jclient.ProgramSession;

import jfix.OrderRequest;
import jfix.TradingService;

import org.junit.Test;

import pelbetec.ShowPositionsAction;


import talrenex.ExecPanelTable;

/**
 * The activity monitor that the Show_Positions hotkey opens, below the main window, lists the
 * session's position (by its contract's symbol) once its buy fills against another account's
 * sell, and its trades view lists that fill.
 */
public class ActivityMonitorViewTest {

    @Test(timeout = 30000)
    public void theMonitorListsThePositionAndTheFillOfACrossedBuy() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            // A second account on the same server, whose sell crosses the session's buy.
            TradingService other = ProgramSession.secondAccount(session.server.getPort());
            Contract2 acme = session.context.getContractRegistry().lookup(1001, "ACME");

            Window[] monitor = { null };
            // The hotkey's action and the tab lookup run on the event thread; the one-element
            // array carries the window out of the lambda.
            SwingUtilities.invokeAndWait(() -> {
                try {
                    new ShowPositionsAction().execute(session.context, session.window);
                } catch (pelbetec.HotkeyException e) {
                    throw new AssertionError(e);
                }
                monitor[0] = (Window) session.context.getWindowManager().getActivityMonitors().getTabs().get(0);
            });
            PortfolioTable positions = find(monitor[0], PortfolioTable.class);
            // it opens below the main window, as the other windows do, not over its menu bar
            assertEquals(new java.awt.Point(session.window.getX(), session.window.getY() + session.window.getHeight()), monitor[0].getLocation());

            // the session buys 100 at 42; another account sells 100 there
            session.buy(acme, 100, 42);
            // Gives the buy time to reach the server before the crossing sell is sent.
            Thread.sleep(300);
            other.send(new OrderRequest(acme, 42, -100));
            Object[] row = { null, null };
            // Polls up to 300 times, every 20 ms (about 6 s), until the position's quantity is
            // there, reading the table on the event thread.
            for (int i = 0; i < 300 && row[1] == null; i++) {
                Thread.sleep(20);
                SwingUtilities.invokeAndWait(() -> {
                    if (positions.getRowCount() > 0) {
                        row[0] = positions.getValueAt(0, 0);
                        row[1] = positions.getValueAt(0, 1);
                    }
                });
            }
            assertTrue(positions.isShowing());
            assertEquals("ACME", row[0]);
            // The quantity column holds a double, so 100.0 and not 100.
            assertEquals(100.0, row[1]);

            SwingUtilities.invokeAndWait(() -> session.context.getFeatures().getActivityMonitor().show(ActivityMonitorContentType.TRADES));
            JTable trades = find(monitor[0], ExecPanelTable.class);
            int[] rows = { 0 };
            // Counts rows only while the trades table is showing; a hidden table counts as none.
            for (int i = 0; i < 300 && rows[0] == 0; i++) {
                Thread.sleep(20);
                SwingUtilities.invokeAndWait(() -> rows[0] = trades.isShowing() ? trades.getRowCount() : 0);
            }
            assertEquals(1, rows[0]);
        }
    }
}
