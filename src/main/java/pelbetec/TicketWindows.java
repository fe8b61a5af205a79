package pelbetec;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.SwingUtilities;

import jclient.AppContext;

import trader.tab.TradeWindow;

/**
 * The order ticket windows of the session, as the hotkey actions look at them.
 */
final class TicketWindows {

    private TicketWindows() {
    }

    /** True when the component sits in one of the order ticket windows. */
    static boolean contains(Component c) {
        // A Window is tested as it is; any other component is tested through its window ancestor.
        Window window = c instanceof Window ? (Window) c : c != null ? SwingUtilities.getWindowAncestor(c) : null;
        return window instanceof TradeWindow
                && AppContext.getInstance().getWindowManager().getTicketWindows().contains((TradeWindow) window);
    }

    /** The order ticket window that is active now; null when none is. */
    static Component active() {
        Window window = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        return contains(window) ? window : null;
    }
}
