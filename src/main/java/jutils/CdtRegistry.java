package jutils;

/**
 * Remembers the last tooltip request of the price columns.
 */
public final class CdtRegistry {
    public static final CdtRegistry instance = new CdtRegistry();

    private volatile ToolTipEvent last;

    private CdtRegistry() {
    }

    public void post(ToolTipEvent event) {
        last = event;
    }

    public ToolTipEvent getLast() {
        return last;
    }
}
