package pelbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static jclient.MainWindowSession.find;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.ActivityMonitorTab;

import jclient.LoggedInSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import trader.rebalance.RebalanceWindow;
import trader.tab.TabWindow;

/**
 * The windows the toolbar, main menu and hotkeys open: the rebalance window, the mass combo
 * dialog with its combo entry, and the activity monitor, which a second ask shows again rather
 * than opening another.
 */
public class OpenedWindowsTest {
    /**
     * Each test logs in with its own session.
     */
    private LoggedInSession session;
    private final List<Window> before = new ArrayList<>();

    @Before
    public void logIn() throws Exception {
        session = new LoggedInSession();
        // The windows already open are recorded on the event thread, so logOut disposes only the
        // ones the test opened.
        SwingUtilities.invokeAndWait(() -> before.addAll(java.util.Arrays.asList(Window.getWindows())));
    }

    @After
    public void logOut() throws Exception {
        // New windows are disposed before the session closes.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (!before.contains(w)) {
                    w.dispose();
                }
            }
        });
        session.close();
    }

    /**
     * Only windows that are showing and were not there before count; call this on the event
     * thread.
     */
    private List<Window> opened() {
        List<Window> opened = new ArrayList<>();
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && !before.contains(w)) {
                opened.add(w);
            }
        }
        return opened;
    }

    @Test(timeout = 20000)
    public void theRebalanceAndComboActionsOpenTheirWindows() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                new ShowRebalanceAction().execute(session.context, session.context.getMainFrame());
                List<Window> opened = opened();
                assertEquals(1, opened.size());
                assertTrue(opened.get(0) instanceof RebalanceWindow);
                // Disposed so that the next check sees only the combo dialog.
                opened.get(0).dispose();

                new OpenComboDialogAction().execute(session.context, session.context.getMainFrame());
                opened = opened();
                assertEquals(1, opened.size());
                // The combo entry panel may sit anywhere inside the dialog.
                assertNotNull(find(opened.get(0), jalrorio.ComboEntryPanel.class));
            } catch (HotkeyException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test(timeout = 20000)
    public void theActivityMonitorOpensOnceAndShowsTheAskedContent() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // A fresh ApplicationFactory supplies the activity monitor and tab manager used below.
            session.context.setFeatures(new trader.common.factory.ApplicationFactory());
            session.context.getFeatures().getActivityMonitor().show(ActivityMonitorContentType.ORDERS);
            List<?> monitors = session.context.getWindowManager().getActivityMonitors().getTabs();
            assertEquals(1, monitors.size());
            TabWindow window = (TabWindow) monitors.get(0);
            assertTrue(window.isShowing());

            // A second show reuses the one window and switches its content to trades.
            session.context.getFeatures().getActivityMonitor().show(ActivityMonitorContentType.TRADES);
            assertEquals(1, session.context.getWindowManager().getActivityMonitors().getTabs().size());
            assertSame(ActivityMonitorContentType.TRADES,
                    ((ActivityMonitorTab) window.getContent()).getModel().getFlags().getContentType());
        });
    }

    @Test(timeout = 20000)
    public void theBlotterPageShowsItsTicketsAndIsReusedForItsDestination() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            session.context.setFeatures(new trader.common.factory.ApplicationFactory());
            trader.tab.TabManager tabs = session.context.getFeatures().getTabManager();
            // The blotter page for destination NONE; asking again must return the same window.
            Window window = tabs.findOrCreateTab(false, null, null, feature.destination.DestinationType.NONE, null);
            feature.blotter.BlotterTab tab = find(window, feature.blotter.BlotterTab.class);
            assertNotNull(find(tab, feature.blotter.TicketsPanel.class));
            assertSame(window, tabs.findOrCreateTab(false, null, null, feature.destination.DestinationType.NONE, null));
        });
    }
}
