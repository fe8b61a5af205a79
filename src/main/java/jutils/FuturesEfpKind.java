package jutils;

/**
 * A time range, start and end in epoch millis; EMPTY stands for no range. Ranges sort by end,
 * then by start, as the session index keeps them.
 */
public class FuturesEfpKind implements Comparable<FuturesEfpKind> {
    /**
     * Any range from 0 to 0 compares equal to EMPTY.
     */
    public static final FuturesEfpKind EMPTY = new FuturesEfpKind(0L, 0L);

    private final long start;
    private final long end;

    public FuturesEfpKind(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    @Override
    public int compareTo(FuturesEfpKind other) {
        // E.g. [5, 10] sorts before [1, 20], and [3, 10] before [5, 10]. Long.compare avoids
        // overflow from subtraction.
        int byEnd = Long.compare(end, other.end);
        return byEnd != 0 ? byEnd : Long.compare(start, other.start);
    }

    @Override
    public String toString() {
        return "[" + start + ", " + end + "]";
    }
}
