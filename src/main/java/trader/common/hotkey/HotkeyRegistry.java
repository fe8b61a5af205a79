package trader.common.hotkey;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The hotkey handlers registered for a window; the first one registered is the one that takes
 * the window's hotkeys.
 */
public class HotkeyRegistry {

    /**
     * Copy-on-write, so a caller looping over getHandlers is not broken by a handler registering
     * or unregistering meanwhile.
     */
    private final List<HotkeyHandler> handlers = new CopyOnWriteArrayList<HotkeyHandler>();

    public void register(HotkeyHandler handler) {
        // Null and repeated handlers are ignored, so a handler keeps its first place in the list.
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void unregister(HotkeyHandler handler) {
        // Removing the first handler makes the next one active.
        handlers.remove(handler);
    }

    public List<HotkeyHandler> getHandlers() {
        return handlers;
    }

    /** The handler that takes the hotkeys, or null when none is registered. */
    public HotkeyHandler getActiveHandler() {
        return handlers.isEmpty() ? null : handlers.get(0);
    }
}
