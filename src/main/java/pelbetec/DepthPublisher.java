package pelbetec;

import pelbetec.selection.SelectionList;

import trader.common.hotkey.HotkeyEvent;

/**
 * Opens a market data window (time and sales, depth) for the items of a hotkey's selection.
 */
interface DepthPublisher {
    /**
     * Each implementation opens its own kind of window for the same selection list.
     */
    void handle(HotkeyEvent hotkeyEvent, SelectionList items) throws HotkeyException;
}
