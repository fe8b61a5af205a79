package pelbetec;

import trader.common.hotkey.HotkeyHandler;

/**
 * The root that a window hands its hotkey events to: the handler of the window's trading context,
 * or the default handler when the window has none.
 */
public class HotkeyEventRoot {

    private final HotkeyHandler handler;

    public HotkeyEventRoot(HotkeyHandler handler) {
        // Null becomes the default handler, so getHandler never returns null.
        this.handler = handler == null ? HotkeyHandler.DEFAULT : handler;
    }

    public HotkeyHandler getHandler() {
        return handler;
    }
}
