package feature.lh;

import java.util.Date;

import feature.values.ResolvedValue;

/**
 * A dated event of a contract, such as its next earnings release. EMPTY stands for a contract with
 * no event.
 */
public class CalendarEvent implements ResolvedValue {
    /**
     * EMPTY has an unknown date, not a null one, so getDate never returns null.
     */
    public static final CalendarEvent EMPTY = new CalendarEvent(null);

    /** When the event is; an unknown date has no time. */
    public static class EventDate {
        private final Date date;

        public EventDate(Date date) {
            this.date = date;
        }

        public boolean isUnknown() {
            return date == null;
        }

        public long getTimeMillis() {
            // An unknown date gives 0, so check isUnknown before using the time.
            return date == null ? 0L : date.getTime();
        }
    }

    private final EventDate date;

    public CalendarEvent(Date date) {
        this.date = new EventDate(date);
    }

    public EventDate getDate() {
        return date;
    }
}
