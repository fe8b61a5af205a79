package feature.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import jclient.Client;
import jclient.MainWindowSession;

import org.junit.Test;

/**
 * The book trader's hotkey details button shows its hotkeys in a popup over the window, and the hotkey popup
 * pressed in the main window or a watchlist shows the main window's hotkeys, in the option and FX traders their own.
 */
public class HotkeyDetailsPopupTest {

    /**
     * Searches depth first and answers the first button whose text matches; null when none does.
     */
    private static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            // Calling equals on the text skips buttons whose text is null.
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
            if (child instanceof Container) {
                AbstractButton found = button((Container) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test(timeout = 20000)
    public void theBookTradersHotkeyDetailsShowItsHotkeys() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            AtomicReference<Window> bookTrader = new AtomicReference<>();
            // The action is processed on the event thread, as a press in the window would be.
            SwingUtilities.invokeAndWait(() -> Client.getInstance().getActionProcessor().process(new pelbetec.BookTraderAction(), session.window));
            SwingUtilities.invokeAndWait(() -> {
                // The book trader is the first window opened since the session began.
                bookTrader.set(session.opened().get(0));
                // The button is matched by its raw text, not a translated label.
                button(bookTrader.get(), "Hotkey_Details").doClick();
            });
            // Only checks that some hotkeys are listed; their number is not compared here.
            assertTrue(HotkeyPopup.getTable(shownPopup(bookTrader.get())).getRowCount() > 0);
        }
    }

    /** The shown hotkey popup in the window, waited for. */
    private static HotkeyPopup shownPopup(Window window) throws Exception {
        AtomicReference<HotkeyPopup> popup = new AtomicReference<>();
        // Polls every 50 ms; only the test timeout ends the wait if no popup shows.
        while (popup.get() == null) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> {
                HotkeyPopup shown = MainWindowSession.find(window, HotkeyPopup.class);
                // A popup that exists but is not showing yet counts as not found, so the loop
                // waits on.
                popup.set(shown != null && shown.isShowing() ? shown : null);
            });
        }
        return popup.get();
    }

    @Test(timeout = 20000)
    public void theMainWindowsHotkeyPopupShowsTheMainWindowsHotkeys() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            SwingUtilities.invokeAndWait(() -> Client.getInstance().getActionProcessor().process(new pelbetec.ShowHotkeyPopup(), session.window));
            // The popup lists exactly as many rows as the main window has hotkeys.
            assertEquals(session.context.getSettings().getHotkeyMgr().count(),
                    HotkeyPopup.getTable(shownPopup(session.window)).getRowCount());
            // pressed again, the popup gives way to the configuration window at the Hotkeys page
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> Client.getInstance().getActionProcessor().process(new pelbetec.ShowHotkeyPopup(), session.window));
            // These checks run on the event thread after the second press has been processed
            // there.
            SwingUtilities.invokeAndWait(() -> assertEquals("Hotkeys",
                    ((feature.configure.plugins.generic.ConfigurationNode) session.context.getConfigurationSupport().getPanel().getSelectedNode()).tagName()));
            SwingUtilities.invokeAndWait(() -> assertEquals("Configuration",
                    ((java.awt.Dialog) SwingUtilities.getWindowAncestor(session.context.getConfigurationSupport().getPanel())).getTitle()));
        }
    }

    /** Presses the hotkey popup on the component and answers the number of hotkeys the popup in its window shows. */
    private static int popupRows(Component source) throws Exception {
        SwingUtilities.invokeAndWait(() -> Client.getInstance().getActionProcessor().process(new pelbetec.ShowHotkeyPopup(), source));
        // The popup is looked for in the window holding the component, not in the main window.
        return HotkeyPopup.getTable(shownPopup(SwingUtilities.getWindowAncestor(source))).getRowCount();
    }

    /** The component of the type in the first window opened since the session began that holds one, waited for. */
    private static <T extends Component> T openedWith(MainWindowSession session, Class<T> type) throws Exception {
        AtomicReference<T> found = new AtomicReference<>();
        while (found.get() == null) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> session.opened().forEach(w -> {
                T c = MainWindowSession.find(w, type);
                // Keeps the first match, so later windows never replace it.
                if (found.get() == null && c != null) {
                    found.set(c);
                }
            }));
        }
        return found.get();
    }

    @Test(timeout = 20000)
    public void theHotkeyPopupInAWatchlistShowsTheMainWindowsHotkeys() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            // invokeLater lets this thread go on to fill in the name dialog the click opens.
            SwingUtilities.invokeLater(() -> session.click(trader.common.tag.ActionTags.watchTag));
            // The first text field in an opened window is the watchlist name field.
            javax.swing.JTextField name = openedWith(session, javax.swing.JTextField.class);
            SwingUtilities.invokeAndWait(() -> {
                name.setText("Tech");
                button(SwingUtilities.getWindowAncestor(name), "OK").doClick();
            });
            assertEquals(session.context.getSettings().getHotkeyMgr().count(),
                    popupRows(openedWith(session, trader.quotematrix.QuoteMatrixTable.class)));
        }
    }

    @Test(timeout = 20000)
    public void theHotkeyPopupInTheOptionAndFxTradersShowsTheirOwnHotkeys() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            // Open must report success, else the page is never found and the test runs into its
            // timeout.
            SwingUtilities.invokeAndWait(() -> assertTrue(new jclient.page.PageManager(session.context).open(jclient.page.Pages.OPTION_TRADER.toString())));
            trader.option.gui.OptionTraderPage option = openedWith(session, trader.option.gui.OptionTraderPage.class);
            // The option trader's popup lists its own hotkey context.
            assertEquals(option.getOptionContext().getHotkeyContext().count(), popupRows(option));
            SwingUtilities.invokeAndWait(() -> Client.getInstance().getActionProcessor().process(new pelbetec.ShowFxTraderAction(), session.window));
            // The FX grid's rows come from the workspace FX config's hotkeys.
            assertEquals(session.context.getWorkspace().getSettings().getFxConfig().getHotkeyMgr().count(),
                    popupRows(openedWith(session, feature.fx.gui.FxGrid.class)));
        }
    }
}
