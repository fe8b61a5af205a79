package trader.quotedetails;

import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;

import trader.common.hotkey.HotkeyHandler;
import trader.order.WindowType;

/**
 * Runs the hotkeys of a quote details window on the contract it shows.
 */
class BulkQuery extends HotkeyHandler {

    private final QuoteDetails owner;

    BulkQuery(QuoteDetails owner) {
        super(WindowType.QUOTE_DETAILS);
        this.owner = owner;
    }

    @Override
    public JFrame getFrame() {
        // Tries the top window first, then the window holding the tabs panel. Anything that is not
        // a JFrame gives null.
        Window window = owner.getTopWindow();
        if (window == null && owner.getTabs() != null) {
            window = SwingUtilities.getWindowAncestor(owner.getTabs().getPanel());
        }
        return window instanceof JFrame ? (JFrame) window : null;
    }

    /** Selects the window's contract again. */
    @Override
    public void refresh() {
        // The selection hotkeys must be a SelectionHotkeys, or this cast throws.
        if (owner.getSelectionHotkeys() != null) {
            ((SelectionHotkeys) owner.getSelectionHotkeys()).refresh();
        }
    }

    @Override
    public HotkeyMgr getHotkeyMgr() {
        return owner.getHotkeyMgr();
    }

    @Override
    public Columns getColumns() {
        return owner.getConfig().getLayout().getColumns();
    }

    @Override
    public Context getSelectionContext() {
        return Context.QUOTE_DETAILS;
    }

    @Override
    public Context getAlternateContext() {
        // The alternate context is the same as the selection context.
        return Context.QUOTE_DETAILS;
    }
}
