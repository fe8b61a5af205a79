package feature.configure;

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

/** The book trader's hotkey details button shows its hotkeys in a popup over the window. */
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
}
