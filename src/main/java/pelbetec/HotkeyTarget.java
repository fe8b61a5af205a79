package pelbetec;

import trader.common.hotkey.HotkeyHandler;

/**
 * A window or panel that runs hotkey actions through its own handler.
 */
public interface HotkeyTarget {
    /**
     * Null is allowed; the key dispatcher then leaves the key alone.
     */
    HotkeyHandler getHotkeyHandler();
}
