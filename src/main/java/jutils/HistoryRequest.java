/*
 * Static date helpers for history requests: clearing a calendar's time of day, reading a yyyyMMdd
 * date in a given zone to get its weekday, and formatting or parsing a ContractDetails with a
 * pattern. parse requires the whole text to match, while parseDate accepts any text whose start
 * reads as a date.
 */
package jutils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date helpers of the history requests: day boundaries and dates as text.
 */
public final class HistoryRequest {
    private HistoryRequest() {
    }

    /** Sets the time of day to midnight. */
    public static void clearTime(Calendar calendar) {
        // The calendar is changed in place, in its own zone, and nothing new is returned.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static void normalizeDay(Calendar calendar) {
        clearTime(calendar);
    }

    /** The day of the week (Calendar.MONDAY etc.) of the date (yyyyMMdd) in the zone; 0 when it is no date. */
    public static int parseDate(String date, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setTimeZone(zone);
        format.setLenient(false);
        // No position check follows, so text with extra characters after the date is still
        // accepted as long as it starts with one. Null text gives no date.
        Date d = date == null ? null : format.parse(date.trim(), new ParsePosition(0));
        if (d == null) {
            // Calendar weekdays run from SUNDAY = 1 to SATURDAY = 7, so 0 cannot be confused with
            // a real day.
            return 0;
        }
        Calendar c = Calendar.getInstance(zone);
        c.setTime(d);
        // The calendar uses the same zone the text was read in, so the weekday belongs to that
        // zone's date.
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /** The time formatted with the pattern. */
    public static String format(ContractDetails time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Unlike ContractDetails.format, this formats in the zone the calendar holds.
        format.setTimeZone(time.getTimeZone());
        return format.format(time.getTime());
    }

    /** The time in the text, read with the pattern; null when the text does not match it. */
    public static ContractDetails parse(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // No zone is set, so the text is read in the default zone.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date d = text == null ? null : format.parse(text.trim(), position);
        // The trim is repeated so the length compared matches the text actually parsed. A null
        // text already stopped at the first test.
        if (d == null || position.getIndex() != text.trim().length()) {
            return null;
        }
        return new ContractDetails(d.getTime());
    }
}
