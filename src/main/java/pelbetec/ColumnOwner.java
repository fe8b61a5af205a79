package pelbetec;

import pelbetec.selection.SelectedItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * The work of an action that needs the hotkey handler of the window it is invoked in: it is
 * handed that handler and the selected items of the window (see HotkeyAction.executeWithHandler).
 */
public interface ColumnOwner {
    /**
     * The items array can be empty, as BookTraderExecutor allows for; throwing HotkeyException
     * fails the action.
     */
    void executeFor(HotkeyHandler handler, SelectedItem[] items) throws HotkeyException;
}
