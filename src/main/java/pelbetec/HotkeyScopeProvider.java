package pelbetec;

import trader.common.hotkey.HotkeyHandler;

/**
 * A component that gives the hotkey scope its hotkeys run in.
 */
public interface HotkeyScopeProvider {

    /**
     * The trader.common.hotkey handler, not this package's marker interface of the same name.
     */
    HotkeyHandler getHotkeyScope();
}
