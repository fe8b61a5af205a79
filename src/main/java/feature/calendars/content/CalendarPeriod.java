package feature.calendars.content;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The day a calendar shows: either a day relative to the current one (TODAY, YESTERDAY) or a
 * fixed trading date given as yyyyMMdd, the form of the trading calendar's current date.
 */
public class CalendarPeriod {
    private static final String DATE_FORMAT = "yyyyMMdd";

    /**
     * Relative periods are equal by offset alone, so TODAY stays one key while its date moves past
     * midnight.
     */
    public static final CalendarPeriod TODAY = new CalendarPeriod(0, null);
    public static final CalendarPeriod YESTERDAY = new CalendarPeriod(-1, null);

    private final int dayOffset;
    private final Date date;

    private CalendarPeriod(int dayOffset, Date date) {
        this.dayOffset = dayOffset;
        this.date = date;
    }

    /** The period of the given trading date, or null when the date cannot be read. */
    public static CalendarPeriod findByDate(String tradingDate) {
        Date day = parse(tradingDate);
        // Fixed periods carry offset 0; only their date counts in equality.
        return day == null ? null : new CalendarPeriod(0, day);
    }

    /** The business day before the given trading date, skipping weekends; null when unreadable. */
    public static CalendarPeriod findPreviousBusinessDayByDate(String tradingDate) {
        Date day = parse(tradingDate);
        if (day == null) {
            return null;
        }
        // Uses the default time zone, as the parse does.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        // Steps back at least one day, then past the weekend: from a Monday it lands on Friday.
        // Holidays are not skipped.
        do {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        } while (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY
                || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        return new CalendarPeriod(0, calendar.getTime());
    }

    private static Date parse(String tradingDate) {
        // Text shorter than 8 characters is unreadable. Longer text is cut to its first 8, so a
        // time suffix is ignored.
        if (tradingDate == null || tradingDate.length() < DATE_FORMAT.length()) {
            return null;
        }
        try {
            // A new format on each call, since SimpleDateFormat is not thread-safe.
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
            // Strict: a month of 13 fails instead of rolling into the next year.
            format.setLenient(false);
            return format.parse(tradingDate.substring(0, DATE_FORMAT.length()));
        } catch (ParseException e) {
            return null;
        }
    }

    /** The day itself; a relative period is counted from now. */
    public Date getDate() {
        if (date != null) {
            return date;
        }
        // Counted from the current moment, so the time of day is kept: offset -1 gives this time
        // yesterday.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return calendar.getTime();
    }

    public String getFormattedDate() {
        return new SimpleDateFormat(DATE_FORMAT).format(getDate());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarPeriod)) {
            return false;
        }
        CalendarPeriod other = (CalendarPeriod) o;
        // A relative and a fixed period are never equal, even when they name the same day.
        return date == null ? other.date == null && dayOffset == other.dayOffset : date.equals(other.date);
    }

    @Override
    public int hashCode() {
        return date == null ? dayOffset : date.hashCode();
    }

    @Override
    public String toString() {
        return getFormattedDate();
    }
}
