package trader.quotematrix;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionManager;
import trader.common.hotkey.HotkeyHandler;

/**
 * The selection manager of a quote matrix panel: it holds the selection of the panel's tables.
 */
class SelectionBinder extends SelectionManager {

    final QuoteMatrixPanel panel;

    SelectionBinder(QuoteMatrixPanel panel, HotkeyHandler hotkeys, Context context) {
        super(hotkeys, context);
        this.panel = panel;
    }
}
