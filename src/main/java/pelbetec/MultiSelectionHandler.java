package pelbetec;

import pelbetec.selection.SelectedItem;

import trader.common.hotkey.HotkeyEvent;

/**
 * What a hotkey action does with all the items selected when its hotkey was pressed.
 */
interface MultiSelectionHandler {

    /**
     * Receives every selected item at once rather than one at a time.
     */
    void apply(HotkeyEvent event, SelectedItem[] selectedItems) throws HotkeyException;
}
