package pelbetec;

import jclient.Contract2;

import pelbetec.selection.SelectionContext;

import trader.common.hotkey.HotkeyEvent;

/**
 * Receives the contract a hotkey creates an order for, with the selection it came from.
 */
interface InputDefaults {
    /**
     * The event is trader.common.hotkey's, not this package's HotkeyEvent.
     */
    void onOrder(HotkeyEvent event, Contract2 contract, SelectionContext selection);
}
