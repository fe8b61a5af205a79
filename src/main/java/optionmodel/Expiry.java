package optionmodel;

import java.util.Calendar;

/**
 * An expiry date. Dates travel as "yyyyMMdd" strings; a month expiry has only "yyyyMM".
 */
public class Expiry {
    private final Calendar calendar;
    private final long type;

    public Expiry(Calendar calendar) {
        this(calendar, 0L);
    }

    public Expiry(Calendar calendar, long type) {
        this.calendar = calendar;
        this.type = type;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    /** The kind of the date; 1 marks an estimated date. */
    public long getType() {
        return type;
    }

    public int compareWith(Expiry other) {
        return calendar.compareTo(other.calendar);
    }

    /** Trims the value and drops the separators of "yyyy-MM-dd"; null stays null. */
    public static String normalize(String value) {
        if (value == null) {
            return null;
        }
        return value.trim().replace("-", "").replace("/", "");
    }

    /** True for an eight-digit date. */
    public static boolean isFullDate(String value) {
        return value != null && value.length() == 8 && value.chars().allMatch(Character::isDigit);
    }

    /** The value that an expiry column shows and sorts by: the normalized date, or "". */
    public static Object toColumnValue(String value) {
        String normalized = normalize(value);
        return normalized == null ? "" : normalized;
    }
}
