package solleza.data;

/**
 * A point of a chart's timeline: the span of one bar, from its start to its end, in ms. A bar is
 * closed once its end has passed; Long.MAX_VALUE as start marks a bar with no start yet.
 */
public class DataPoint {
    private final long start;
    private final long end;
    /**
     * closed is the only field that changes after construction.
     */
    private boolean closed;

    public DataPoint(long start, long end, boolean closed) {
        this.start = start;
        this.end = end;
        this.closed = closed;
    }

    public long getStart() { return start; }
    public long getEnd() { return end; }
    public boolean isClosed() { return closed; }
    public void setClosed(boolean closed) { this.closed = closed; }

    /** Whether the time falls in this point's span, the start included and the end not. */
    public boolean contains(long time) {
        // Half-open span. With bars [0, 60000) and [60000, 120000), time 60000 falls in the second
        // only.
        return time >= start && time < end;
    }

    @Override
    public String toString() {
        return "[" + new java.util.Date(start) + " - " + new java.util.Date(end) + (closed ? "" : " open") + "]";
    }
}
