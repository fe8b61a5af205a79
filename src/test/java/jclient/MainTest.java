package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;
import tradingserver.TradingServerStandIn;

/**
 * Does what bin/start does: starts the stand-in, logs in, and finds the main window with its menu.
 * The start-up prompts (the licence agreement among them) are answered as a user would answer them.
 */
public class MainTest {

    @Test(timeout = 120000)
    public void logsInAndOpensTheMainWindowWithItsMenu() throws Exception {
        String userDir = System.getProperty("user.dir");
        Path dir = Files.createTempDirectory("start");
        TradingServerStandIn server = new TradingServerStandIn(0);
        Thread user = new Thread(MainTest::answerPrompts);
        user.setDaemon(true);
        System.setProperty("user.dir", dir.toString());
        try {
            Files.write(dir.resolve("jts.ini"),
                    ("[Communication]\nPeer=127.0.0.1:" + server.getPort() + "\n").getBytes("US-ASCII"));
            user.start();

            Main.main(new String[] {"tester", "secret"});

            assertEquals(Collections.singletonList("tester"), server.getLoggedInUsers());
            AtomicReference<JMenuBar> bar = new AtomicReference<>();
            SwingUtilities.invokeAndWait(() -> {
                for (Frame frame : Frame.getFrames()) {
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
                click(bar.get(), ActionTags.accountTag);
                click(bar.get(), ActionTags.bookTag);
                click(bar.get(), ActionTags.portfolioTag);
                // the trades item of the main window's transmit menu (enabled only for a focused order table)
                JMenuItem trades = item(bar.get(), ActionTags.transmitAllMenuTag, ActionTags.tradesTag);
                for (java.awt.event.ActionListener l : trades.getActionListeners()) {
                    l.actionPerformed(null);
                }
            });
            SwingUtilities.invokeAndWait(() -> { });
            assertTrue("no account window", showing(jalrotor.AccountWindow.class));
            int opened = 0;
            for (Window window : Window.getWindows()) {
                if (!before.contains(window) && window.isShowing() && !(window instanceof JDialog)) {
                    opened++;
                }
            }
            assertEquals("account, book, portfolio and trades windows", 4, opened);
            assertTrue("no portfolio window", showing(portfolio.PortfolioWindow.class));
            assertTrue("no trades window", showing(talrenex.ExecutionFrame.class));
        } finally {
            user.interrupt();
            System.setProperty("user.dir", userDir);
            server.stop();
        }
    }

    /** The item of the bar's menu; the order items' menu, loaded on logon, stands beside it. */
    private static JMenuItem item(JMenuBar bar, ActionTag menu, ActionTag tag) {
        boolean selector = false;
        JMenuItem found = null;
        for (int i = 0; i < bar.getMenuCount(); i++) {
            selector |= bar.getMenu(i) instanceof jclient.action.ui2menu.SelectorMenu && bar.getMenu(i).getItemCount() > 0;
            if (bar.getMenu(i) instanceof jclient.action.ui2menu.TransmitAllMenu && menu.getText().equals(bar.getMenu(i).getText())) {
                for (Component item : bar.getMenu(i).getMenuComponents()) {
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

    /** Clicks the menu item titled by the tag, as a user would. */
    private static void click(JMenuBar bar, ActionTag tag) {
        for (int i = 0; i < bar.getMenuCount(); i++) {
            for (Component item : bar.getMenu(i).getMenuComponents()) {
                if (item instanceof JMenuItem && tag.getText().equals(((JMenuItem) item).getText())) {
                    // an item with a sub-menu is chosen through its entry
                    JMenuItem chosen = item instanceof javax.swing.JMenu ? ((javax.swing.JMenu) item).getItem(0) : (JMenuItem) item;
                    chosen.doClick();
                    return;
                }
            }
        }
        throw new AssertionError("no menu item for " + tag.getKey());
    }

    private static int workspaceWindows() throws Exception {
        int[] count = {0};
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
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

    /** Answers each prompt and modal dialog that shows (a new news window's settings among them) with its Yes or OK button. */
    static void answerPrompts() {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                Thread.sleep(200);
                SwingUtilities.invokeAndWait(() -> {
                    for (Window window : Window.getWindows()) {
                        if (window instanceof JDialog && window.isShowing()) {
                            AbstractButton answer = find(((JDialog) window).getContentPane(), ((JDialog) window).isModal());
                            if (answer != null) {
                                answer.doClick();
                            }
                        }
                    }
                });
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                // the window went away while being looked at; look again
            }
        }
    }

    private static AbstractButton find(Container container, boolean inPrompt) {
        for (Component child : container.getComponents()) {
            boolean prompt = inPrompt || child instanceof JOptionPane;
            if (prompt && child instanceof AbstractButton) {
                String text = ((AbstractButton) child).getText();
                if ("Yes".equals(text) || "OK".equals(text)) {
                    return (AbstractButton) child;
                }
            }
            if (child instanceof Container) {
                AbstractButton found = find((Container) child, prompt);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
