package solleza.settings;

/**
 * Arithmetic on the lengths of chart periods.
 */
public final class TimeMath {

    private TimeMath() {
    }

    /**
     * The seconds in the count of the calendar unit (a java.util.Calendar field such as
     * Calendar.DATE); months count 30 days and years 365.
     */
    public static long toSeconds(int calendarField, long count) {
        long unit;
        switch (calendarField) {
        case java.util.Calendar.SECOND: unit = 1L; break;
        case java.util.Calendar.MINUTE: unit = 60L; break;
        case java.util.Calendar.HOUR:
        case java.util.Calendar.HOUR_OF_DAY: unit = 3600L; break;
        case java.util.Calendar.WEEK_OF_YEAR:
        case java.util.Calendar.WEEK_OF_MONTH: unit = 7L * 86400L; break;
        case java.util.Calendar.MONTH: unit = 30L * 86400L; break;
        case java.util.Calendar.YEAR: unit = 365L * 86400L; break;
        // Calendar.DATE and any field not listed count as one day.
        default: unit = 86400L; break;
        }
        // For example, Calendar.MONTH with a count of 2 gives 2 × 2,592,000 = 5,184,000 seconds.
        // Very large counts overflow without an error.
        return count * unit;
    }

    /** The value rounded to the nearest whole number. */
    public static long round(double value) {
        // Halves round up: 2.5 gives 3 and -2.5 gives -2.
        return Math.round(value);
    }
}
