/*
 * Extends GregorianCalendar so an instant can be read from text, formatted in several fixed
 * patterns, and moved by days. Parsing tries the patterns in order from most to least specific,
 * and only accepts a pattern that consumes the whole trimmed text. Most formatting builds a new
 * SimpleDateFormat in the JVM default zone, so output is local time whatever zone the calendar
 * holds. Instances made without a time start from the adjusted clock of TimeClock, not from the
 * plain system clock.
 */
package jutils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import obtator.jutils.TimeClock;

/**
 * A point in time as the application exchanges it: text in the form yyyyMMdd HH:mm:ss, read and
 * written in the local zone. "Now" is the clock adjusted by the server's time offset (see
 * TimeClock).
 */
public class ContractDetails extends GregorianCalendar {
    private static final long serialVersionUID = 1L;

    /** The date form, e.g. 20240305. */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");

    private static final String DATE_TIME_PATTERN = "yyyyMMdd HH:mm:ss";
    /**
     * Order matters: the longest forms come first, and each attempt must match the entire text.
     * For example, "20240305 09:05" fails the first two patterns and matches the third.
     */
    private static final String[] PARSE_PATTERNS = {DATE_TIME_PATTERN, "yyyyMMdd-HH:mm:ss", "yyyyMMdd HH:mm",
            "yyyyMMdd"};
    /**
     * Used only by parseFix, which reads it in GMT.
     */
    private static final String FIX_PATTERN = "yyyyMMdd-HH:mm:ss";

    /** The time in whole seconds since the epoch. */
    public long getEpochSeconds() {
        // Integer division drops the milliseconds: 1999 ms gives 1, and -1500 ms gives -1.
        return getTimeInMillis() / 1000L;
    }

    public long toMillis() {
        return getTimeInMillis();
    }

    public ContractDetails() {
        // Starts from the adjusted clock, so a new instance matches now() rather than
        // System.currentTimeMillis().
        setTimeInMillis(now());
    }

    public ContractDetails(long millis) {
        setTimeInMillis(millis);
    }

    public ContractDetails(Date date) {
        setTimeInMillis(date.getTime());
    }

    // ---------------------------------------------------------------- now

    /** Milliseconds of the adjusted clock. */
    public static long now() {
        return TimeClock.getAdjustedTimeMillis();
    }

    public static long currentTime() {
        return now();
    }

    public static long currentTimeMillis() {
        return now();
    }

    public static long currentMillis() {
        return now();
    }

    public static long nowMillis() {
        return now();
    }

    public static long getServerTime() {
        return now();
    }

    public static ContractDetails getInstance() {
        return new ContractDetails();
    }

    public static ContractDetails of(long millis) {
        return new ContractDetails(millis);
    }

    /** The time in the text, or null. */
    public static ContractDetails of(String text) {
        return parse(text);
    }

    public static Calendar toCalendar(long millis) {
        return new ContractDetails(millis);
    }

    /** Today, as yyyyMMdd. */
    public static String today() {
        return new ContractDetails().getDate();
    }

    public static String getTodayString() {
        // Returns format(), so the result carries both date and time, not just the date.
        return new ContractDetails().format();
    }

    /** The time of day now, as HH:mm:ss. */
    public static String timeString() {
        return formatWith("HH:mm:ss", now());
    }

    /** Date and time now, fit for a file name, e.g. 20240305-090507. */
    public static String dateStamp() {
        // The time comes from the adjusted clock and is shown in the default zone.
        return new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date(now()));
    }

    // ---------------------------------------------------------------- parsing

    /** The time in the text (yyyyMMdd HH:mm:ss, yyyyMMdd-HH:mm:ss, yyyyMMdd HH:mm or yyyyMMdd), or null. */
    public static ContractDetails parse(String text) {
        if (text == null) {
            return null;
        }
        // Only the outer white space is removed; inner spacing must still match a pattern exactly.
        String trimmed = text.trim();
        for (String pattern : PARSE_PATTERNS) {
            ContractDetails result = parse(trimmed, new SimpleDateFormat(pattern));
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /** The time of the calendar, or null. */
    public static ContractDetails parse(Calendar calendar) {
        // Returns the same object when it already is one of these, so callers share it instead of
        // getting a copy.
        if (calendar == null || calendar instanceof ContractDetails) {
            return (ContractDetails) calendar;
        }
        return new ContractDetails(calendar.getTimeInMillis());
    }

    /** With gmt set, the text is read as GMT. */
    public static ContractDetails parse(String text, boolean gmt) {
        // Without gmt, or for null text, this is the same as the local-zone parse.
        if (!gmt || text == null) {
            return parse(text);
        }
        for (String pattern : PARSE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            // Each pattern gets its own format set to GMT, so the shared pattern list is reused
            // without any zone changes leaking between calls.
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            ContractDetails result = parse(text.trim(), format);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    public static ContractDetails parse(String text, SimpleDateFormat[] formats) {
        if (text == null) {
            return null;
        }
        // Each format is switched to non-lenient as it is tried, and that setting stays on the
        // caller's object.
        for (SimpleDateFormat format : formats) {
            ContractDetails result = parse(text.trim(), format);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    private static ContractDetails parse(String text, SimpleDateFormat format) {
        // Non-lenient parsing rejects impossible values such as month 13 instead of rolling them
        // into the next year.
        format.setLenient(false);
        java.text.ParsePosition position = new java.text.ParsePosition(0);
        synchronized (format) {
            Date date = format.parse(text, position);
            // A partial match is refused: "yyyyMMdd" reads "20240305 09:05:07" but stops at index
            // 8 of 17, so null is returned and the caller tries the next pattern.
            if (date == null || position.getIndex() != text.length()) {
                return null;
            }
            return new ContractDetails(date.getTime());
        }
    }

    /** A date in the form yyyyMMdd (anything after the date is ignored), or null. */
    public static ContractDetails parseDate(String text) {
        // Only the first eight characters are read, so "20240305 09:05" yields that day at local
        // midnight. Anything shorter than eight characters is not a date.
        if (text == null || text.length() < 8) {
            return null;
        }
        return parse(text.substring(0, 8), new SimpleDateFormat("yyyyMMdd"));
    }

    /** A FIX time, yyyyMMdd-HH:mm:ss with optional milliseconds, in GMT; null when it is not one. */
    public static ContractDetails parseFix(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        // Everything after the first dot is taken as a millisecond count, and only the part before
        // it must match the FIX pattern.
        int dot = trimmed.indexOf('.');
        String main = dot < 0 ? trimmed : trimmed.substring(0, dot);
        SimpleDateFormat format = new SimpleDateFormat(FIX_PATTERN);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        ContractDetails result = parse(main, format);
        if (result != null && dot >= 0) {
            try {
                // For "20240305-09:05:07.123" the seconds are read in GMT, then 123 is added to
                // the millisecond value.
                result.setTimeInMillis(result.getTimeInMillis() + Integer.parseInt(trimmed.substring(dot + 1)));
            } catch (NumberFormatException e) {
                // A fraction that is not an integer makes the whole text invalid, not just its
                // fraction.
                return null;
            }
        }
        return result;
    }

    /** The value of a calendar attribute given as text, or null. */
    public static ContractDetails parseAttributeValue(String text) {
        return parse(text);
    }

    /** True when the text is a time of the standard form. */
    public static boolean isTimeText(String text) {
        return parse(text) != null;
    }

    /**
     * A time of day typed by the user in its normal form HH:mm, or "" when it is not one. The hours
     * run 0 to 23 with is24Hour, else 1 to 12.
     */
    public static String normalizeTime(String text, boolean is24Hour) {
        if (text == null) {
            return "";
        }
        // Exactly one colon is accepted, so "9", "9:05:00" and "" all give the empty result.
        String[] parts = text.trim().split(":");
        if (parts.length != 2) {
            return "";
        }
        try {
            int hours = Integer.parseInt(parts[0].trim());
            int minutes = Integer.parseInt(parts[1].trim());
            // With is24Hour false, 0 is refused and 12 is accepted; with it true, 0 is accepted
            // and 24 is refused.
            boolean hoursOk = is24Hour ? hours >= 0 && hours <= 23 : hours >= 1 && hours <= 12;
            if (!hoursOk || minutes < 0 || minutes > 59) {
                return "";
            }
            // Hours and minutes each pass through TimeClock.padTwo and are joined with a colon.
            return TimeClock.padTwo(hours) + ':' + TimeClock.padTwo(minutes);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    // ---------------------------------------------------------------- formatting

    public static String format(ContractDetails time) {
        return time.format();
    }

    public static String formatDate(Date date) {
        return formatWith("yyyyMMdd", date.getTime());
    }

    public static String formatDate(long millis) {
        return formatWith("yyyyMMdd", millis);
    }

    public static String formatDate(Calendar calendar) {
        return formatWith("yyyyMMdd", calendar.getTimeInMillis());
    }

    /** The time of day, HH:mm:ss, of a time in seconds. */
    public static String formatTime(long seconds) {
        // The argument is seconds, so it is scaled to milliseconds before formatting in the
        // default zone.
        return formatWith("HH:mm:ss", seconds * 1000L);
    }

    /** The time of day of a time in milliseconds. */
    public static String formatTime(double millis) {
        // A fractional millisecond part is cut off by the cast, not rounded.
        return formatWith("HH:mm:ss", (long) millis);
    }

    /** The time of day of a time given as text; text that is no time is returned as it is. */
    public static String formatTime(String text) {
        ContractDetails time = parse(text);
        // Text that does not parse is returned unchanged, so the caller always gets something to
        // show.
        return time == null ? text : time.getTimeText();
    }

    public static String formatYear(long millis) {
        return formatWith("yyyy", millis);
    }

    /** Seconds as h:mm:ss, or m:ss under an hour. */
    public static String formatDuration(long seconds) {
        // 3725 seconds gives hours 1, minutes 125/60 = 2 and seconds 5, in h:mm:ss form. -90 gives
        // minutes 1 and seconds 30 with a leading minus.
        boolean negative = seconds < 0;
        long s = Math.abs(seconds);
        long hours = s / 3600;
        long minutes = (s % 3600) / 60;
        long secs = s % 60;
        String text = hours > 0
                ? hours + ":" + TimeClock.padTwo((int) minutes) + ':' + TimeClock.padTwo((int) secs)
                : minutes + ":" + TimeClock.padTwo((int) secs);
        return negative ? "-" + text : text;
    }

    /** A time given in seconds since the epoch, as HH:mm:ss. */
    public static String formatSeconds(long seconds) {
        return formatTime(seconds);
    }

    private static String formatWith(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    public static ContractDetails max(ContractDetails first, ContractDetails[] others) {
        ContractDetails result = first;
        for (ContractDetails other : others) {
            // A null first is replaced by the first element of others, even a null one; after
            // that, null elements are skipped. max(null, [a, b]) starts from a and moves to b only
            // when b is later.
            if (result == null || (other != null && other.after(result))) {
                result = other;
            }
        }
        return result;
    }

    public static ContractDetails min(ContractDetails first, ContractDetails[] others) {
        ContractDetails result = first;
        for (ContractDetails other : others) {
            // Follows the same null handling as max, keeping the earlier instant.
            if (result == null || (other != null && other.before(result))) {
                result = other;
            }
        }
        return result;
    }

    /** yyyyMMdd HH:mm:ss */
    public String format() {
        // The formatter uses the default zone, not any zone set on this calendar with setTimeZone.
        return formatWith(DATE_TIME_PATTERN, getTimeInMillis());
    }

    public String format(SimpleDateFormat format) {
        synchronized (format) {
            // Synchronizes on the caller's format because one SimpleDateFormat is not meant to run
            // on two threads at once.
            return format.format(getTime());
        }
    }

    /** yyyyMMdd */
    public String getDate() {
        return formatWith("yyyyMMdd", getTimeInMillis());
    }

    public String getDateString() {
        return getDate();
    }

    /** The code of the day in messages: its date, yyyyMMdd. */
    public String getCode() {
        return getDate();
    }

    public String toDateString() {
        return getDate();
    }

    public String getText() {
        return format();
    }

    /** The wire form, yyyyMMdd HH:mm:ss. */
    public String toWireText() {
        return format();
    }

    public String toText() {
        return format();
    }

    public String toDialogText() {
        return format();
    }

    public String toHoverText() {
        return format();
    }

    /** Local date and time for the user, e.g. 2024-03-05 09:05:07. */
    public String toDisplayString() {
        return formatWith("yyyy-MM-dd HH:mm:ss", getTimeInMillis());
    }

    /** HH:mm:ss */
    public String getTimeText() {
        return formatWith("HH:mm:ss", getTimeInMillis());
    }

    public String toTimeString() {
        return getTimeText();
    }

    /** Date and time fit for a file name, e.g. 20240305-090507. */
    public String getTimestamp() {
        return formatWith("yyyyMMdd-HHmmss", getTimeInMillis());
    }

    /** This instant, as digits (yyyyMMddHHmmss), to tell sessions apart. */
    public String getSessionId() {
        return formatWith("yyyyMMddHHmmss", getTimeInMillis());
    }

    /** True when no time was set (the epoch). */
    public boolean isUnset() {
        // Zero, the epoch, is taken as the unset marker.
        return getTimeInMillis() == 0;
    }

    /** True on a trading weekday (Monday to Friday). */
    public boolean isActive() {
        // The day is read in this calendar's own zone.
        int day = get(DAY_OF_WEEK);
        return day != SATURDAY && day != SUNDAY;
    }

    /** True when this is today. */
    public boolean isCurrent() {
        // Both sides are formatted in the default zone, so "today" means the local date of the
        // adjusted clock.
        return getDate().equals(today());
    }

    public ContractDetails copy() {
        ContractDetails copy = new ContractDetails(getTimeInMillis());
        // Copies the zone too, so field changes on the copy use the same zone as the original.
        copy.setTimeZone(getTimeZone());
        return copy;
    }

    /** A copy moved by the number of days. */
    public ContractDetails addDays(int days) {
        ContractDetails result = copy();
        // Calendar.add carries over month and year: January 31 plus one day is February 1.
        result.add(DAY_OF_MONTH, days);
        return result;
    }

    public ContractDetails plusDays(int days) {
        return addDays(days);
    }

    /** Midnight of the same day. */
    public Date startOfDay() {
        ContractDetails result = copy();
        // Fields are set in the copy's zone, so midnight is that zone's midnight; this object
        // itself is left unchanged.
        result.set(HOUR_OF_DAY, 0);
        result.set(MINUTE, 0);
        result.set(SECOND, 0);
        result.set(MILLISECOND, 0);
        return result.getTime();
    }

    @Override
    public String toString() {
        return format();
    }
}
