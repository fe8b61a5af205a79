package pelbetec;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.TargetHandler;

import trader.common.hotkey.HotkeyHandler;

/**
 * Opens the contract window (the details) of a selected item.
 */
class DetailsHandler implements TargetHandler {

    @Override
    public void open(HotkeyHandler hotkeys, SelectionItem item) {
        // The whole item, not just its contract, goes to the handler.
        hotkeys.openPopupForSelection(item);
    }
}
