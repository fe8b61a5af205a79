package pelbetec.selection;

import trader.common.hotkey.HotkeyHandler;

/**
 * Opens the window of a context-menu action for the targets of a selection.
 */
public interface TargetHandler {
    /** Opens the window for one selected item, through the hotkey handler of its window. */
    void open(HotkeyHandler hotkeys, SelectionItem item);
}
