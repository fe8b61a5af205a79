package jclient;

/**
 * Returned by {@link AppContext#getHotkeyManager()}.
 */
public class HotkeyManager extends pelbetec.HotkeyMgr {

    /** The session's hotkeys; they have no configuration page of their own. */
    public HotkeyManager() {
        super(null);
    }

    private trader.common.hotkey.HotkeyHandler hotkeyHandler;

    /** The handler of the session's hotkeys; null until the main window sets it. */
    public trader.common.hotkey.HotkeyHandler getHotkeyHandler() {
        return hotkeyHandler;
    }

    public void setHotkeyHandler(trader.common.hotkey.HotkeyHandler hotkeyHandler) {
        this.hotkeyHandler = hotkeyHandler;
    }

    /** The action of the session's hotkey bound to the event; null when none is, or no handler is set. */
    @Override
    public pelbetec.HotkeyAction findAction(pelbetec.HotkeyEvent event) {
        // Read once into a local, so the null check and the call see the same handler.
        trader.common.hotkey.HotkeyHandler handler = hotkeyHandler;
        pelbetec.HotkeyMgr mgr = handler == null ? null : handler.getHotkeyMgr();
        // Only the handler's own manager is asked; the bindings this manager holds through its
        // superclass are never consulted.
        return mgr == null ? null : mgr.findAction(event);
    }
}
