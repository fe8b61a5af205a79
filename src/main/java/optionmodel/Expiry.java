package optionmodel;

import java.util.Calendar;

/**
 * An expiry date. Dates travel as "yyyyMMdd" strings; a month expiry has only "yyyyMM".
 */
public class Expiry {
    private final Calendar calendar;
    /**
     * The type is 0 unless given; 1 marks an estimated date.
     */
    private final long type;

    public Expiry(Calendar calendar) {
        this(calendar, 0L);
    }

    public Expiry(Calendar calendar, long type) {
        this.calendar = calendar;
        this.type = type;
    }

    /**
     * This returns the held calendar itself, not a copy, so changing it changes this expiry.
     */
    public Calendar getCalendar() {
        return calendar;
    }

    /** An expiry of a "yyyyMMdd" date (separators allowed); a bad date throws ParseException. */
    public Expiry(String date) throws java.text.ParseException {
        this(parseDate(date));
    }

    private static Calendar parseDate(String date) throws java.text.ParseException {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd");
        // Parsing is not lenient, so a 30th of February throws instead of rolling over into March.
        format.setLenient(false);
        // The calendar uses the default time zone, and its time is midnight of the parsed day.
        Calendar calendar = Calendar.getInstance();
        // The value is normalized first so that spaces and separators don't fail the parse; a
        // month-only "yyyyMM" value still fails.
        calendar.setTime(format.parse(normalize(date)));
        return calendar;
    }

    /** The same as getCalendar. */
    public Calendar asCalendar() {
        return calendar;
    }

    /**
     * Whole instants are compared, so two calendars for the same day but at different times are
     * not equal.
     */
    public boolean isAfter(Calendar other) {
        return calendar.after(other);
    }

    public String format(java.text.DateFormat format) {
        // The lock is needed because DateFormat instances are not thread-safe; any other user of
        // the same format must lock on it too.
        synchronized (format) {
            return format.format(calendar.getTime());
        }
    }

    /** The kind of the date; 1 marks an estimated date. */
    public long getType() {
        return type;
    }

    /**
     * Calendars are ordered by instant, and the result is negative when this expiry is earlier.
     */
    public int compareWith(Expiry other) {
        return calendar.compareTo(other.calendar);
    }

    /** Trims the value and drops the separators of "yyyy-MM-dd"; null stays null. */
    public static String normalize(String value) {
        if (value == null) {
            return null;
        }
        // Only dashes and slashes are removed; any other separator stays and makes isFullDate
        // false.
        return value.trim().replace("-", "").replace("/", "");
    }

    /** True for an eight-digit date. */
    public static boolean isFullDate(String value) {
        // Only the shape is checked, not whether the date exists, and Character.isDigit also
        // accepts non-ASCII digits.
        return value != null && value.length() == 8 && value.chars().allMatch(Character::isDigit);
    }

    /** The value that an expiry column shows and sorts by: the normalized date, or "". */
    public static Object toColumnValue(String value) {
        String normalized = normalize(value);
        // Null becomes "", so the column never holds null, and eight-digit dates sort in date
        // order as text.
        return normalized == null ? "" : normalized;
    }
}
