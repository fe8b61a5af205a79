package trader.common;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

/**
 * A window slot: the place (new window or an existing one) where a window opens, with the
 * market data slot that the opened window holds.
 */
public class CompletedOrdersKind {
    private final String name;
    private final int index;
    private final boolean newWindow;
    private Object slot;
    private final List<Window> windows = new ArrayList<>();

    public CompletedOrdersKind(String name, int index, boolean newWindow) {
        this.name = name;
        this.index = index;
        this.newWindow = newWindow;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    /** True when the window opens as a new top-level window. */
    public boolean isNewWindow() {
        return newWindow;
    }

    public Object getSlot() {
        return slot;
    }

    public void setSlot(Object slot) {
        this.slot = slot;
    }

    /** Places a window in this slot. */
    public void add(Window window) {
        // Duplicates are ignored, so a window added twice is held once and one remove takes it
        // out.
        if (!windows.contains(window)) {
            windows.add(window);
        }
    }

    /** Places a window in this slot. */
    public void attach(Window window) {
        // Same as add; a window already placed stays in once.
        add(window);
    }

    /** Takes a window out of this slot. */
    public void remove(Window window) {
        windows.remove(window);
    }

    /** The windows placed in this slot. */
    public List<Window> getWindows() {
        // A copy, so callers may walk it while windows are added or removed.
        return new ArrayList<>(windows);
    }

    @Override
    public String toString() {
        return name;
    }
}
