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
 * pressed in the main window shows the main window's hotkeys.
 */
public class HotkeyDetailsPopupTest {

    private static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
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
            SwingUtilities.invokeAndWait(() -> Client.getInstance().getActionProcessor().process(new pelbetec.BookTraderAction(), session.window));
            SwingUtilities.invokeAndWait(() -> {
                bookTrader.set(session.opened().get(0));
                button(bookTrader.get(), "Hotkey_Details").doClick();
            });
            AtomicReference<HotkeyPopup> popup = new AtomicReference<>();
            while (popup.get() == null) {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> {
                    HotkeyPopup shown = MainWindowSession.find(bookTrader.get(), HotkeyPopup.class);
                    popup.set(shown != null && shown.isShowing() ? shown : null);
                });
            }
            assertTrue(HotkeyPopup.getTable(popup.get()).getRowCount() > 0);
        }
    }

    /** The shown hotkey popup in the window, waited for. */
    private static HotkeyPopup shownPopup(Window window) throws Exception {
        AtomicReference<HotkeyPopup> popup = new AtomicReference<>();
        while (popup.get() == null) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> {
                HotkeyPopup shown = MainWindowSession.find(window, HotkeyPopup.class);
                popup.set(shown != null && shown.isShowing() ? shown : null);
            });
        }
        return popup.get();
    }

    @Test(timeout = 20000)
    public void theMainWindowsHotkeyPopupShowsTheMainWindowsHotkeys() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            SwingUtilities.invokeAndWait(() -> Client.getInstance().getActionProcessor().process(new pelbetec.ShowHotkeyPopup(), session.window));
            assertEquals(session.context.getSettings().getHotkeyMgr().count(),
                    HotkeyPopup.getTable(shownPopup(session.window)).getRowCount());
            // pressed again, the popup gives way to the configuration window at the Hotkeys page
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> Client.getInstance().getActionProcessor().process(new pelbetec.ShowHotkeyPopup(), session.window));
            SwingUtilities.invokeAndWait(() -> assertEquals("Hotkeys",
                    ((feature.configure.plugins.generic.ConfigurationNode) session.context.getConfigurationSupport().getPanel().getSelectedNode()).tagName()));
        }
    }
}
