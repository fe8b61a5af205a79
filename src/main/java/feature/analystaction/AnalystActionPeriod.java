package feature.analystaction;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import obtator.jutils.AttributeRenderer;

/**
 * The day analyst actions are asked for, counted back from today; its date is sent as yyyyMMdd.
 */
public enum AnalystActionPeriod {
    TODAY(0),
    YESTERDAY(1);

    private final int daysBack;

    AnalystActionPeriod(int daysBack) {
        this.daysBack = daysBack;
    }

    /** The day of this period as yyyyMMdd. */
    public String getFormattedDate() {
        // The format takes this calendar's time zone, so the string is the day in that zone rather
        // than in the JVM default.
        Calendar day = AttributeRenderer.now();
        // The calendar carries the day back across month and year ends.
        day.add(Calendar.DAY_OF_MONTH, -daysBack);
        // SimpleDateFormat is not thread-safe, so each call makes its own.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setTimeZone(day.getTimeZone());
        return format.format(day.getTime());
    }

    /** The period whose day is the given yyyyMMdd date, or null. */
    public static AnalystActionPeriod findByDate(String date) {
        if (date == null) {
            return null;
        }
        for (AnalystActionPeriod period : values()) {
            // Compared with the dates as of now, so a date older than yesterday gives null.
            if (date.equals(period.getFormattedDate())) {
                return period;
            }
        }
        return null;
    }
}
