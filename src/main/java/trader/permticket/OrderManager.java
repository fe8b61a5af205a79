package trader.permticket;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jcolumn.Columns;
import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import trader.common.hotkey.HotkeyHandler;
import trader.order.WindowType;

/**
 * Hotkey handler of the persistent order ticket: it works on the ticket's window with the
 * ticket's hotkeys.
 */
class OrderManager extends HotkeyHandler {

    final PersistentOrderTicketController controller;

    OrderManager(PersistentOrderTicketController controller) {
        super(WindowType.ORDER_TICKET);
        this.controller = controller;
    }

    @Override
    public JFrame getFrame() {
        java.awt.Window window = controller.getWindowComponent();
        // The window may be a JFrame itself or sit inside one. When neither holds, this returns
        // null.
        return window instanceof JFrame ? (JFrame) window : (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, window);
    }

    @Override
    public void refresh() {
        controller.refreshWindow();
    }

    @Override
    public HotkeyMgr getHotkeyMgr() {
        return controller.getHotkeyMgr();
    }

    @Override
    public Columns getColumns() {
        // The ticket has no columns and no alternate selection context, so both give null.
        return null;
    }

    @Override
    public Context getSelectionContext() {
        return controller.getContext();
    }

    @Override
    public Context getAlternateContext() {
        return null;
    }
}
