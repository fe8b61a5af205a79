package jutils;

/**
 * Remembers the last tooltip request, until cleared.
 */
public final class TooltipTracker {
    public static final TooltipTracker INSTANCE = new TooltipTracker();

    private volatile TooltipEvent last;

    private TooltipTracker() {
    }

    public void track(TooltipEvent event) {
        last = event;
    }

    public void clear() {
        last = null;
    }

    public TooltipEvent getLast() {
        return last;
    }
}
