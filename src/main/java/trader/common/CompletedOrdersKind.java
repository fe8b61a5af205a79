package trader.common;

/**
 * A window slot: the place (new window or an existing one) where a window opens, with the
 * market data slot that the opened window holds.
 */
public class CompletedOrdersKind {
    private final String name;
    private final int index;
    private final boolean newWindow;
    private Object slot;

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

    @Override
    public String toString() {
        return name;
    }
}
