package solleza.data;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * One entry of a chart's timeline: a bar-long span that is trading unless a suppressed
 * (non-trading) period covers it. Segments sort by their start.
 */
public class TimeSegment extends DataPoint implements Comparable<TimeSegment> {
    private final long dayStart;
    /**
     * A segment is trading until a suppressed period is found to cover it.
     */
    private boolean trading = true;

    public TimeSegment(long start, long end, boolean closed, TimeZone zone) {
        super(start, end, closed);
        // Midnight is taken in the given zone, so the same instant can fall on different days in
        // different zones.
        Calendar c = Calendar.getInstance(zone);
        c.setTimeInMillis(start);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        this.dayStart = c.getTimeInMillis();
    }

    /** Midnight of the day the segment starts in. */
    public long getDayStart() { return dayStart; }

    public boolean isTrading() { return trading; }
    public void setTrading(boolean trading) { this.trading = trading; }

    @Override
    public int compareTo(TimeSegment o) {
        // Only the start is compared, so two segments with equal starts compare equal even when
        // their ends or flags differ.
        return Long.compare(getStart(), o.getStart());
    }
}
