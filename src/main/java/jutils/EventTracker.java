package jutils;

/**
 * Remembers the last mouse event recorded over a table cell.
 */
public final class EventTracker extends TooltipTracker {
    /**
     * The single shared tracker; the private constructor allows no other.
     */
    public static final EventTracker INSTANCE = new EventTracker();

    private EventTracker() {
    }

    public void record(MouseEventRecord record) {
        track(record);
    }
}
