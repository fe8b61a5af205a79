package jutils;

/**
 * Remembers the last tooltip request of the price columns.
 */
public final class CdtRegistry extends TooltipTracker {
    /**
     * The only instance, because the constructor is private.
     */
    public static final CdtRegistry instance = new CdtRegistry();

    private CdtRegistry() {
    }

    public void post(ToolTipEvent event) {
        track(event);
    }
}
