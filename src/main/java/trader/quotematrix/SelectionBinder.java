package trader.quotematrix;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionManager;
import trader.common.hotkey.HotkeyHandler;

/**
 * The selection manager of a quote matrix panel: it holds the selection of the panel's tables,
 * and becomes the session's selection (which the panel's hotkeys read) when a row is selected.
 */
class SelectionBinder extends SelectionManager {

    final QuoteMatrixPanel panel;

    SelectionBinder(QuoteMatrixPanel panel, HotkeyHandler hotkeys, Context context) {
        super(hotkeys, context);
        this.panel = panel;
        // the panel's selection is the session's once a row is selected in it: its hotkeys act on it, and its
        // first contract is the session's active one
        addListener(selection -> {
            jclient.AppContext.getInstance().getViewRegistry().setSelectionProvider(this);
            // The hotkey scope gets the current selections after every change, not only the first,
            // so hotkeys always act on the latest rows.
            panel.getHotkeyScope().onPostAction(getSelections2());
        });
    }
}
