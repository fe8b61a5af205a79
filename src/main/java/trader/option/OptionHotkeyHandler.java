package trader.option;

import javax.swing.JFrame;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;

import trader.common.hotkey.HotkeyHandler;

/**
 * Runs the hotkeys of an option trader window: in its window, with the option trader's hotkeys.
 */
class OptionHotkeyHandler extends HotkeyHandler {
    private final OptionContext context;

    OptionHotkeyHandler(OptionContext context) {
        // The frame and the hotkeys come from the overrides below, not from this constructor.
        super(context.getSession(), null);
        this.context = context;
    }

    @Override
    public JFrame getFrame() {
        return context.getWindow();
    }

    @Override
    public void refresh() {
    }

    @Override
    public HotkeyMgr getHotkeyMgr() {
        // Read on each call, so a change of active settings applies at once. Null when none are
        // active.
        return context.getHotkeyContext();
    }

    @Override
    public Columns getColumns() {
        // This window offers its hotkeys no columns and no selection contexts.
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
