package pelbetec;

import pelbetec.selection.SelectionSource;

/**
 * The selection a dispatched hotkey action runs against.
 */
public class HotkeyContext {
    /**
     * The dispatcher passes this on to the action as its component only when it is an AWT
     * component.
     */
    private final SelectionSource source;

    public HotkeyContext(SelectionSource source) {
        this.source = source;
    }

    public SelectionSource getSource() {
        return source;
    }
}
