package jclient;

/**
 * Returned by {@link AppContext#getDesktop()}.
 */
public class Desktop {

    /** The session's main window; null before it is created. */
    public MainWindow getMainWindow() {
        return AppContext.getMainWindow();
    }

    /** The desktop as the holder of the trade windows, read through getSelectedTab. */
    public Desktop getTabs() {
        // Returns itself, so getTabs().getSelectedTab() works on this same object.
        return this;
    }

    /**
     * The trade window the user works in: the active window, or the trade window that owns it (a
     * dialog opened from it); null when none is.
     */
    public trader.tab.TradeWindow getSelectedTab() {
        java.awt.Window window = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        // Walks up the owners so a dialog still answers its trade window; an unowned chain without
        // one ends in null.
        while (window != null && !(window instanceof trader.tab.TradeWindow)) {
            window = window.getOwner();
        }
        return (trader.tab.TradeWindow) window;
    }
}
