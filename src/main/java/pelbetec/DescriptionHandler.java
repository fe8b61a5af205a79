package pelbetec;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.TargetHandler;

import trader.common.hotkey.HotkeyHandler;

/**
 * Opens the description page of the contract of a selected item.
 */
class DescriptionHandler implements TargetHandler {

    @Override
    public void open(HotkeyHandler hotkeys, SelectionItem item) {
        // The item's contract is passed as is; items without a contract are not filtered here.
        hotkeys.showBlotterConfig(item.getContract());
    }
}
