package trader.tab;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import belvalio.DefaultContent;
import belvalio.NewswireContentRequestor;
import belvalio.NewswirePageContent;
import belvalio.WindowConfiguration;
import belvalio.WindowGroup;
import jclient.LoggedInSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Reopening a workspace's saved windows: each saved window opens once, at its bounds and in its group; a newswire window opens when its page content has come. */
public class TabManagerRestoreTest {
    private LoggedInSession session;
    private TabManager tabs;
    private final List<WindowConfiguration> told = new ArrayList<>();

    @Before
    public void open() throws Exception {
        session = new LoggedInSession();
        tabs = new TabManager(session.context);
    }

    @After
    public void close() throws Exception {
        // Iterates over a copy while disposing. Each window also leaves the shared GROUP_2, so it
        // is not carried into the next test.
        for (java.awt.Window w : new ArrayList<>(tabs.getWindows())) {
            WindowGroup.GROUP_2.removeWindow(w);
            w.dispose();
        }
        tabs.releaseWindows();
        session.close();
    }

    /**
     * A saved window at (x, 20), 300 by 200, in GROUP_2. The tests expect exactly these bounds
     * back.
     */
    private static WindowConfiguration saved(int x, boolean visible) {
        WindowConfiguration config = new WindowConfiguration("page", null);
        config.setX(x);
        config.setY(20);
        config.setWidth(300);
        config.setHeight(200);
        config.setVisible(visible);
        config.setGroup(WindowGroup.GROUP_2);
        return config;
    }

    @Test
    public void theWorkspacesOpenWindowOpensOnceAtItsBoundsAndInItsGroup() {
        WindowConfiguration config = saved(10, true);
        config.setContent(new DefaultContent());
        // A saved window that is not visible is not opened, so only one window results.
        WindowConfiguration closed = saved(50, false);
        closed.setContent(new DefaultContent());

        belvalio.WindowsSettings layout = new belvalio.WindowsSettings();
        layout.add(config);
        layout.add(closed);
        session.context.getSettings().getWorkspaceCollection().setActiveWorkspace(new trader.workspace.Workspace("saved", layout, null));

        // Restoring the same settings twice, then the same configuration once more, must still
        // leave a single window.
        tabs.restoreSettings(false);
        tabs.restoreSettings(false);
        tabs.restore(config, told::add);

        assertEquals(1, tabs.getWindows().size());
        TradeWindow window = tabs.getWindows().get(0);
        assertEquals(new Rectangle(10, 20, 300, 200), window.getBounds());
        assertEquals(WindowGroup.GROUP_2, window.getGroup());
        assertTrue(window.isVisible());
        // The callback is not called for a window with plain content.
        assertTrue(told.isEmpty());
    }

    @Test
    public void theMainWindowsConfigurationGivesTheMainWindowItsBoundsAndOpensNothing() {
        // A primary configuration moves this main window to its bounds instead of opening a new
        // window. The main window is disposed in finally.
        jclient.TradingWindow main = new jclient.TradingWindow("main");
        session.context.setMainWindow(main);
        try {
            WindowConfiguration config = saved(70, true);
            config.setPrimary(true);
            config.setContent(new DefaultContent());
            tabs.restore(config, told::add);
            assertEquals(new Rectangle(70, 20, 300, 200), main.getBounds());
            assertTrue(tabs.getWindows().isEmpty());
            assertTrue(told.isEmpty());
        } finally {
            main.dispose();
        }
    }

    @Test
    public void aNewswireWindowOpensWithItsPageContentOnce() throws Exception {
        WindowConfiguration config = saved(30, true);
        config.setContent(new NewswireContentRequestor(config));

        tabs.restore(config, told::add);
        // The page content comes through the event queue. An empty invokeAndWait returns only
        // after events queued before it have run.
        EventQueue.invokeAndWait(() -> { });
        // The page content is appended as the configuration's last content.
        assertTrue(config.getContent(config.getContentCount() - 1) instanceof NewswirePageContent);
        assertEquals(1, tabs.getWindows().size());
        assertEquals(new Rectangle(30, 20, 300, 200), tabs.getWindows().get(0).getBounds());
        assertEquals(WindowGroup.GROUP_2, tabs.getWindows().get(0).getGroup());
        assertEquals(List.of(config), told);

        // A second restore of the same newswire configuration opens no window and calls back no
        // more.
        tabs.restore(config, told::add);
        EventQueue.invokeAndWait(() -> { });
        assertEquals(1, tabs.getWindows().size());
        assertEquals(List.of(config), told);
    }
}
