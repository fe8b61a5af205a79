package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * Does what bin/start does: starts the stand-in, logs in, and finds the main window with its menu.
 * The start-up prompts (the licence agreement among them) are answered as a user would answer them.
 */
public class MainTest {

    @Test(timeout = 120000)
    public void logsInAndOpensTheMainWindowWithItsMenu() throws Exception {
        try (ProgramSession program = new ProgramSession(true)) {
            // Exactly one user, "tester", is logged in.
            assertEquals(Collections.singletonList("tester"), program.server.getLoggedInUsers());
            AtomicReference<JMenuBar> bar = new AtomicReference<>();
            SwingUtilities.invokeAndWait(() -> {
                for (Frame frame : Frame.getFrames()) {
                    // The main window is the showing TradingWindow with a menu bar; if several
                    // match, the last one found is used.
                    if (frame instanceof TradingWindow && frame.isShowing() && ((TradingWindow) frame).getJMenuBar() != null) {
                        bar.set(((TradingWindow) frame).getJMenuBar());
                    }
                }
            });
            assertNotNull("no main window showing", bar.get());
            assertTrue(bar.get().getMenuCount() > 0);
            assertTrue(bar.get().getMenu(0).getItemCount() > 0);

            // The predefined workspace opens its eight saved windows: charts, watchlists, quote details, news.
            long end = System.currentTimeMillis() + 60000;
            while (workspaceWindows() < 8 && System.currentTimeMillis() < end) {
                Thread.sleep(100);
            }
            assertEquals("workspace windows", 8, workspaceWindows());
            assertTrue("no chart window", showing(com.ib.chart.ChartWindow.class));

            // The menu's account, book and portfolio items and the trades item open their windows.
            java.util.Set<Window> before = new java.util.HashSet<>(java.util.Arrays.asList(Window.getWindows()));
            SwingUtilities.invokeAndWait(() -> {
                MainWindowSession.click(bar.get(), ActionTags.accountTag);
                MainWindowSession.click(bar.get(), ActionTags.bookTag);
                MainWindowSession.click(bar.get(), ActionTags.portfolioTag);
                // the trades item of the main window's transmit menu (enabled only for a focused order table)
                JMenuItem trades = item(bar.get(), ActionTags.transmitAllMenuTag, ActionTags.tradesTag);
                // The listeners are called directly (with a null event), so the action runs even
                // though the item is disabled.
                for (java.awt.event.ActionListener l : trades.getActionListeners()) {
                    l.actionPerformed(null);
                }
            });
            // Lets the windows opened by these actions show before they are counted.
            SwingUtilities.invokeAndWait(() -> { });
            assertTrue("no account window", showing(jalrotor.AccountWindow.class));
            int opened = 0;
            for (Window window : Window.getWindows()) {
                // Dialogs are left out so that prompts do not count as opened windows.
                if (!before.contains(window) && window.isShowing() && !(window instanceof JDialog)) {
                    opened++;
                }
            }
            assertEquals("account, book, portfolio and trades windows", 4, opened);
            assertTrue("no portfolio window", showing(portfolio.PortfolioWindow.class));
            assertTrue("no trades window", showing(talrenex.ExecutionFrame.class));
        }
    }

    /** The item of the bar's menu; the order items' menu, loaded on logon, stands beside it. */
    private static JMenuItem item(JMenuBar bar, ActionTag menu, ActionTag tag) {
        // Set when a non-empty SelectorMenu is on the bar, as asserted below.
        boolean selector = false;
        JMenuItem found = null;
        for (int i = 0; i < bar.getMenuCount(); i++) {
            selector |= bar.getMenu(i) instanceof jclient.action.ui2menu.SelectorMenu && bar.getMenu(i).getItemCount() > 0;
            // The menu is matched by both its type and its text.
            if (bar.getMenu(i) instanceof jclient.action.ui2menu.TransmitAllMenu && menu.getText().equals(bar.getMenu(i).getText())) {
                for (Component item : bar.getMenu(i).getMenuComponents()) {
                    // Every component of this menu is taken to be a JMenuItem.
                    if (tag.getText().equals(((JMenuItem) item).getText())) {
                        found = (JMenuItem) item;
                    }
                }
            }
        }
        assertTrue("no order items' menu", selector);
        assertNotNull("no " + tag.getKey() + " in " + menu.getKey(), found);
        return found;
    }

    private static int workspaceWindows() throws Exception {
        int[] count = {0};
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                // Counts every showing non-dialog window except the main window, so it is used
                // only before other windows are opened.
                if (window.isShowing() && !(window instanceof JDialog) && window != AppContext.getMainWindow()) {
                    count[0]++;
                }
            }
        });
        return count[0];
    }

    private static boolean showing(Class<?> type) {
        for (Window window : Window.getWindows()) {
            if (type.isInstance(window) && window.isShowing()) {
                return true;
            }
        }
        return false;
    }
}
