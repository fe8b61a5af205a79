package jutils;

/**
 * Remembers the last tooltip request, until cleared. The price columns' registry and the table
 * cells' event tracker each remember theirs the same way.
 */
public class TooltipTracker {
    public static final TooltipTracker INSTANCE = new TooltipTracker();

    /**
     * Volatile, so a request tracked on one thread is seen by readers on others.
     */
    private volatile ToolTipEvent last;

    protected TooltipTracker() {
    }

    public void track(ToolTipEvent event) {
        last = event;
    }

    public void clear() {
        last = null;
    }

    /**
     * Null until tracked and after clear.
     */
    public ToolTipEvent getLast() {
        return last;
    }
}
