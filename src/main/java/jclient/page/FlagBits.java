package jclient.page;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import jclient.AppContext;
import jclient.MainWindow;
import jclient.TradeRecord;

/**
 * Ends the workspace change, which opening a predefined workspace began, once the main window
 * of the new workspace has opened.
 */
class FlagBits extends WindowAdapter {
    /** Made for the main window that shows the workspace of the trade record. */
    FlagBits(MainWindow mainWindow, TradeRecord tradeRecord) {
    }

    @Override
    public void windowOpened(WindowEvent e) {
        // AWT fires windowOpened only on a window's first showing, so the changing flag is cleared
        // once.
        AppContext.getInstance().getWorkspaceManager().getSettings().setChanging(false);
    }
}
