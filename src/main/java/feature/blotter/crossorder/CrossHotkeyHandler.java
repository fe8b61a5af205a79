package feature.blotter.crossorder;

import javax.swing.JFrame;

import jclient.AppContext;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;

import trader.common.hotkey.HotkeyHandler;
import trader.order.WindowType;

/**
 * The hotkeys of the cross order dialog act on its selection, with its own hotkey manager and the
 * columns of its orders layout.
 */
class CrossHotkeyHandler extends HotkeyHandler {
    private final BlotterCrossOrderDialog owner;

    CrossHotkeyHandler(BlotterCrossOrderDialog owner) {
        // super runs before owner is assigned, so any override called from the super constructor
        // sees a null owner.
        super(BlotterCrossOrderDialog.getSession(), WindowType.BLOTTER_CROSS_ORDER);
        this.owner = owner;
    }

    @Override
    public JFrame getFrame() {
        return AppContext.getMainFrame();
    }

    @Override
    public void refresh() {
        owner.repaint();
    }

    @Override
    public HotkeyMgr getHotkeyMgr() {
        return owner.getCrossHotkeyMgr();
    }

    @Override
    public Columns getColumns() {
        return owner.getLayout().getPrimaryColumns();
    }

    @Override
    public Context getSelectionContext() {
        return Context.BLOTTER_CROSS_ORDER;
    }

    @Override
    public Context getAlternateContext() {
        // The blotter context is the alternate to the dialog's own selection context.
        return Context.BLOTTER;
    }
}
