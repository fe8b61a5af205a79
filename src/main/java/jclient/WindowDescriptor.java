package jclient;

/**
 * Names a window to restore: the session it belongs to, the slot it opens in and its title.
 */
public class WindowDescriptor {

    private AppContext context;
    private trader.common.CompletedOrdersKind slot;
    private String title;

    /**
     * Leaves context, slot and title null; a null slot is skipped when the window is restored.
     */
    public WindowDescriptor() {
    }

    public WindowDescriptor(AppContext context, trader.common.CompletedOrdersKind slot, String title) {
        this.context = context;
        this.slot = slot;
        this.title = title;
    }

    public AppContext getContext() {
        return context;
    }

    public trader.common.CompletedOrdersKind getSlot() {
        return slot;
    }

    public String getTitle() {
        return title;
    }
}
