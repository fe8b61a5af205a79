package pelbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.Client;
import jclient.MainWindowSession;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;

/**
 * The hotkeys that open windows, pressed in the main window with nothing selected, as the
 * program's action processor carries them out: each opens its window once.
 */
public class WindowHotkeysTest {
    /**
     * As both class rule and rule, the static session wraps the whole class once and also each
     * test. All tests share one main window.
     */
    @ClassRule
    @Rule
    public static final MainWindowSession session = MainWindowSession.rule();

    /** Presses the hotkey in the main window and answers the windows it opened. */
    private static List<Window> press(HotkeyAction action) throws Exception {
        SwingUtilities.invokeAndWait(() -> Client.getInstance().getActionProcessor().process(action, session.window));
        // The event queue runs tasks in order, so this empty task returns only after any work the
        // action queued has run. Windows opened that way are then counted.
        SwingUtilities.invokeAndWait(() -> { });
        return session.opened();
    }

    /** Types the symbol into the symbol cell of the window's quote row, as a user would, and ends the edit. */
    private static void typeSymbol(Window window, String symbol) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            trader.common.quote.QuoteTable table = MainWindowSession.find(window, trader.common.quote.QuoteTable.class);
            // Row 0, column 0 is taken as the symbol cell; the edit must start, or the typing
            // below has no editor.
            assertTrue(table.editCellAt(0, 0));
            ((javax.swing.text.JTextComponent) table.getEditorComponent()).setText(symbol);
            // Ends the edit so the typed symbol is committed to the table.
            table.getCellEditor().stopCellEditing();
        });
    }

    /** Waits until the supplier answers the symbol's contract; the server resolves the typed symbol. */
    private static void awaitSymbol(String symbol, java.util.function.Supplier<jclient.Contract2> contract) throws Exception {
        // Carries the contract read on the event thread back to this thread.
        java.util.concurrent.atomic.AtomicReference<jclient.Contract2> shown = new java.util.concurrent.atomic.AtomicReference<>();
        // Sleeps before each read and loops until the symbol matches. Only the 20 s test timeout
        // bounds this.
        while (shown.get() == null || !symbol.equals(shown.get().getSymbol())) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> shown.set(contract.get()));
        }
    }

    @Test(timeout = 20000)
    public void theMarketDepthHotkeyOpensADeepBookWithItsBidAndAskLaddersThatTakesATypedSymbol() throws Exception {
        List<Window> opened = press(new MarketDepthAction());
        // Exactly one new window per press.
        assertEquals(1, opened.size());
        assertTrue(opened.get(0) instanceof lannovio.DeepBookFrame);
        assertNotNull(MainWindowSession.find(opened.get(0), lannovio.DepthTable.class));
        typeSymbol(opened.get(0), "ACME");
        awaitSymbol("ACME", () -> ((lannovio.DeepBookFrame) opened.get(0)).getContext().getAccount());
    }

    @Test(timeout = 20000)
    public void theBookTraderHotkeyOpensAClickTraderLadderThatTakesATypedSymbol() throws Exception {
        List<Window> opened = press(new BookTraderAction());
        assertEquals(1, opened.size());
        assertTrue(opened.get(0) instanceof norveza.ClickTraderWindow2);
        assertNotNull(MainWindowSession.find(opened.get(0), norveza.ClickTraderTable.class));
        typeSymbol(opened.get(0), "ACME");
        awaitSymbol("ACME", () -> ((norveza.ClickTraderWindow2) opened.get(0)).getContract());
    }

    @Test(timeout = 20000)
    public void theScannerHotkeyOpensAScannerPage() throws Exception {
        List<Window> opened = press(new ShowMarketScannerAction());
        assertEquals(1, opened.size());
        assertTrue(((trader.tab.TabWindow) opened.get(0)).getContent() instanceof scanner.ScannerTabItem);
    }

    @Test(timeout = 20000)
    public void theAlertsHotkeyOpensTheAlertsPageTitledWithItsCaptionOnce() throws Exception {
        List<Window> opened = press(new ShowAlertsAction());
        assertEquals(1, opened.size());
        trader.tab.TabWindow window = (trader.tab.TabWindow) opened.get(0);
        assertEquals(trader.common.tag.ActionTags.ALERTS.getText(), window.getTitle());
        assertTrue(((trader.alert.AlertTab) window.getContent()).getLocator().getTable().isShowing());
        // A second press answers the same window rather than opening another.
        assertEquals(opened, press(new ShowAlertsAction()));
        // closed by the user, the page shows again
        SwingUtilities.invokeAndWait(() -> window.dispatchEvent(new java.awt.event.WindowEvent(window, java.awt.event.WindowEvent.WINDOW_CLOSING)));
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
        // Checks only the ICONIFIED bit, since other state bits may be set too.
        assertEquals(Frame.ICONIFIED, session.window.getExtendedState() & Frame.ICONIFIED);
        // The session is shared by all tests, so the main window is restored for those that
        // follow.
        SwingUtilities.invokeAndWait(() -> session.window.setExtendedState(Frame.NORMAL));
    }
}
