package trader.common.hotkey;

import javax.swing.JFrame;

import jclient.AppContext;
import jcolumn.Columns;
import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import trader.order.WindowType;

/**
 * The handler of actions that come from no trading window: it acts on the main frame, and its
 * hotkeys are the main window's hotkeys of the user settings; it has no columns or selection of its own.
 */
class DefaultHotkeyHandler extends HotkeyHandler {
    DefaultHotkeyHandler() {
        // The cast picks the constructor taking a window type; null stands for the absence of any
        // trading window.
        super((WindowType) null);
    }

    @Override
    public JFrame getFrame() {
        return AppContext.getMainFrame();
    }

    @Override
    public void refresh() {
    }

    @Override
    public HotkeyMgr getHotkeyMgr() {
        // Before the user settings are loaded there is no hotkey manager, so null is returned
        // instead of failing.
        return AppContext.getSettings() == null ? null : AppContext.getSettings().getHotkeyMgr();
    }

    @Override
    public Columns getColumns() {
        return null;
    }

    @Override
    public Context getSelectionContext() {
        return null;
    }

    @Override
    public Context getAlternateContext() {
        return null;
    }
}
