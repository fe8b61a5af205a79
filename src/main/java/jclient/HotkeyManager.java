package jclient;

/**
 * Returned by {@link AppContext#getHotkeyManager()}.
 */
public class HotkeyManager {

    private trader.common.hotkey.HotkeyHandler hotkeyHandler;

    /** The handler of the session's hotkeys; null until the main window sets it. */
    public trader.common.hotkey.HotkeyHandler getHotkeyHandler() {
        return hotkeyHandler;
    }

    public void setHotkeyHandler(trader.common.hotkey.HotkeyHandler hotkeyHandler) {
        this.hotkeyHandler = hotkeyHandler;
    }
}
