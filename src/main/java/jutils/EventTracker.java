package jutils;

/**
 * Remembers the last mouse event recorded over a table cell.
 */
public final class EventTracker {
    public static final EventTracker INSTANCE = new EventTracker();

    private volatile MouseEventRecord last;

    private EventTracker() {
    }

    public void record(MouseEventRecord record) {
        last = record;
    }

    public MouseEventRecord getLast() {
        return last;
    }
}
