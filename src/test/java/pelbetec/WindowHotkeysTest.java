package pelbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import jclient.Client;
import jclient.MainWindowSession;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The hotkeys that open windows, pressed in the main window with nothing selected, as the
 * program's action processor carries them out: each opens its window once.
 */
public class WindowHotkeysTest {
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

    /** Presses the hotkey in the main window and answers the windows it opened. */
    private static List<Window> press(HotkeyAction action) throws Exception {
        SwingUtilities.invokeAndWait(() -> Client.getInstance().getActionProcessor().process(action, session.window));
        SwingUtilities.invokeAndWait(() -> { });
        return session.opened();
    }

    @Test(timeout = 20000)
    public void theMarketDepthHotkeyOpensADeepBookWithItsBidAndAskLadders() throws Exception {
        List<Window> opened = press(new MarketDepthAction());
        assertEquals(1, opened.size());
        assertTrue(opened.get(0) instanceof lannovio.DeepBookFrame);
        assertNotNull(MainWindowSession.find(opened.get(0), lannovio.DepthTable.class));
    }

    @Test(timeout = 20000)
    public void theBookTraderHotkeyOpensAClickTraderLadder() throws Exception {
        List<Window> opened = press(new BookTraderAction());
        assertEquals(1, opened.size());
        assertTrue(opened.get(0) instanceof norveza.ClickTraderWindow2);
        assertNotNull(MainWindowSession.find(opened.get(0), norveza.ClickTraderTable.class));
    }

    @Test(timeout = 20000)
    public void theScannerHotkeyOpensAScannerPage() throws Exception {
        List<Window> opened = press(new ShowMarketScannerAction());
        assertEquals(1, opened.size());
        assertTrue(((trader.tab.TabWindow) opened.get(0)).getContent() instanceof scanner.ScannerTabItem);
    }

    @Test(timeout = 20000)
    public void theAlertsHotkeyShowsTheSessionsAlertListOnce() throws Exception {
        List<Window> opened = press(new ShowAlertsAction());
        assertEquals(1, opened.size());
        JDialog dialog = (JDialog) opened.get(0);
        assertSame(session.context.getFeatures().getAlerts().getList(), dialog.getContentPane().getComponent(0));
        assertEquals(opened, press(new ShowAlertsAction()));
    }

    @Test(timeout = 20000)
    public void theExecutionsHotkeyShowsTheTradesWindow() throws Exception {
        List<Window> opened = press(new ShowExecutionsAction());
        assertEquals(1, opened.size());
        assertTrue(opened.get(0) instanceof talrenex.ExecutionFrame);
    }

    @Test(timeout = 20000)
    public void theFxTraderHotkeyOpensTheFxTraderOnTheSessionsFxSettings() throws Exception {
        List<Window> opened = press(new ShowFxTraderAction());
        assertEquals(1, opened.size());
        assertTrue(((trader.tab.TabWindow) opened.get(0)).getContent() instanceof feature.fx.gui.FxPanel);
        assertNotNull(MainWindowSession.find(opened.get(0), feature.fx.gui.FxGrid.class));
    }

    @Test(timeout = 20000)
    public void theMinimizeAllHotkeyIconifiesTheShowingFrames() throws Exception {
        press(new MinimizeAllAction());
        assertEquals(Frame.ICONIFIED, session.window.getExtendedState() & Frame.ICONIFIED);
        SwingUtilities.invokeAndWait(() -> session.window.setExtendedState(Frame.NORMAL));
    }
}
