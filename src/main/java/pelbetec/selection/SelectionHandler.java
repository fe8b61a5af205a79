package pelbetec.selection;

import trader.common.hotkey.HotkeyHandler;

/**
 * A selection manager that also knows the hotkey targets of its window.
 */
public class SelectionHandler extends SelectionManager {
    private static final HotkeyTarget[] NO_TARGETS = new HotkeyTarget[0];

    public SelectionHandler(HotkeyHandler hotkeys, Context context) {
        super(hotkeys, context);
    }

    /** The targets the hotkeys act on; none by default. */
    public HotkeyTarget[] getSelectedTargets() {
        return NO_TARGETS;
    }

    public HotkeyTarget[] getCurrentTargets() {
        return getSelectedTargets();
    }
}
