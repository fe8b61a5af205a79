package solleza;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import ji18n.Language;

import jutils.ContractDetails;
import jutils.StringUtils;
import jutils.TimeLabel;

import solleza.data.HighLowDataItem;

import solleza.settings.IntervalPresets;
import solleza.settings.TimeInterval;

/**
 * Helpers that classify the steps, times and durations of history queries.
 */
public final class SymbolClassifier {

    private static final long DAY_MILLIS = 86400000L;

    private SymbolClassifier() {
    }

    /** True for a step of a day or longer, such as "1 day" or "1 week". */
    public static boolean isDailyStep(String step) {
        if (StringUtils.isEmpty(step)) {
            return false;
        }
        TimeInterval interval = IntervalPresets.findByName(step);
        // A known preset decides. An unknown step falls back to StringUtils.isDayStep.
        return interval != null ? !interval.isSubDaily() : StringUtils.isDayStep(step);
    }

    /** True for a step shorter than a day, such as "5 mins". */
    public static boolean isSubDayStep(String step) {
        if (StringUtils.isEmpty(step)) {
            return false;
        }
        TimeInterval interval = IntervalPresets.findByName(step);
        // An unknown step is never sub-day, so it can count as neither sub-day nor daily.
        return interval != null && interval.isSubDaily();
    }

    /** True for a combo's symbol, which lists its legs separated by ';' (conid:ratio:side each). */
    public static boolean isCombo(String symbol) {
        // A null symbol is not a combo. Any ';' at all makes one.
        return symbol != null && symbol.indexOf(';') >= 0;
    }

    /** True for a symbol that takes no realtime bars: a combo's. */
    public static boolean matches(String symbol) {
        return isCombo(symbol);
    }

    /** The earliest time a demo session may ask history for: the start of the day a year ago. */
    public static ContractDetails getCutoffDate() {
        ContractDetails cutoff = new ContractDetails();
        // The year goes back first and the time fields are zeroed afterwards, so the result is
        // midnight of that date.
        cutoff.add(Calendar.YEAR, -1);
        cutoff.set(Calendar.HOUR_OF_DAY, 0);
        cutoff.set(Calendar.MINUTE, 0);
        cutoff.set(Calendar.SECOND, 0);
        cutoff.set(Calendar.MILLISECOND, 0);
        return cutoff;
    }

    /** True for a span shorter than a day. */
    public static boolean isSubDaily(long millis) {
        return millis < DAY_MILLIS;
    }

    /** The time of a query time text (yyyyMMdd-HH:mm:ss and the like), Long.MAX_VALUE when unreadable. */
    public static long parseTime(String text) {
        ContractDetails time = ContractDetails.parse(text);
        // Long.MAX_VALUE puts an unreadable time after any real one.
        return time == null ? Long.MAX_VALUE : time.getTimeInMillis();
    }

    /**
     * The start, in the time zone, of the interval holding the time: for intervals of a day or
     * longer the start of the day, for shorter ones the last whole multiple of the interval.
     */
    public static long alignTime(TimeInterval interval, TimeZone zone, long millis) {
        TimeZone tz = zone == null ? TimeZone.getDefault() : zone;
        // Without this check, an interval length of 0 would make floorMod throw
        // ArithmeticException. Such intervals fall back to the start of the day.
        if (interval == null || !interval.isSubDaily() || interval.getMillis() <= 0) {
            Calendar cal = Calendar.getInstance(tz);
            cal.setTimeInMillis(millis);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            return cal.getTimeInMillis();
        }
        // The zone offset moves the time onto the local clock before rounding. For a 1-hour
        // interval in UTC+5:30, 10:20 local becomes 10:00 local; rounding in UTC would give 9:30.
        long offset = tz.getOffset(millis);
        long local = millis + offset;
        // floorMod rather than %, so times before 1970 still round down.
        return local - Math.floorMod(local, interval.getMillis()) - offset;
    }

    /**
     * The label of a point's time: its date for bars of a day or longer, its time for shorter
     * ones; the format that shows it is applied where the label is shown.
     */
    public static TimeLabel createDateLabel(Date time, DateFormat format, long barMillis) {
        // A span of 300000 ms gets the Time label; one of 86400000 ms gets the Date label.
        return new TimeLabel(Language.get(isSubDaily(barMillis) ? "Time" : "Date"), time);
    }

    /** The label of a bar's start time. */
    public static TimeLabel createTimeLabel(HighLowDataItem item, DateFormat format, long barMillis) {
        return createDateLabel(new Date(item.getTime()), format, barMillis);
    }

    /** The kind of a graph as its series are paired by: its chart type, or an empty string. */
    public static String classify(belvalio.chart.TwsGraphSettings gs) {
        // Missing settings and a missing chart type both give the empty string, so they classify
        // alike.
        return gs == null || gs.getChartType() == null ? "" : gs.getChartType();
    }

    /** The contract as labels name it, such as the source of alert markers. */
    public static String describe(jclient.Contract2 contract) {
        return jclient.Contract2.format(contract);
    }
}
