package pelbetec;

import trader.common.hotkey.HotkeyHandler;

/**
 * A component whose hotkeys act through its own handler.
 */
public interface HotkeySource {
    /**
     * Returns the trader.common.hotkey handler type, not this package's marker interface.
     */
    HotkeyHandler getHotkeys();
}
