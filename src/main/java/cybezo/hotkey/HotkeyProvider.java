package cybezo.hotkey;

import pelbetec.selection.SelectionProvider;

import trader.common.hotkey.HotkeyHandler;

/**
 * Gives a chart the hotkey handler and the selection its hotkeys act on.
 */
public interface HotkeyProvider {

    HotkeyHandler getHotkeyHandler();

    /**
     * The selection that the actions of getHotkeyHandler work on.
     */
    SelectionProvider getSelectionProvider();
}
