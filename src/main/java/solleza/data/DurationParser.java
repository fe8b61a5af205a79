package solleza.data;

import solleza.settings.TimePeriod;

/**
 * A unit of time (second to year) and the reading and writing of the durations the history
 * service takes: a count and a unit code, such as "3 D" or "3600 S". Units shorter than a day
 * are written in seconds.
 */
public final class DurationParser implements Comparable {

    /**
     * Fixed lengths, not calendar ones: a month is 30 days, a quarter 91 and a year 365. MINUTE,
     * HOUR and QUARTER have no code, so format writes them in seconds.
     */
    public static final DurationParser SECOND = new DurationParser("second", "seconds", "sec", "secs", "S", 1000L);
    public static final DurationParser MINUTE = new DurationParser("minute", "minutes", "min", "mins", null, 60000L);
    public static final DurationParser HOUR = new DurationParser("hour", "hours", "hour", "hours", null, 3600000L);
    public static final DurationParser DAY = new DurationParser("day", "days", "day", "days", "D", 86400000L);
    /**
     * The long factor makes each product long; 365 * 86400000 is 31536000000, past the int range.
     */
    public static final DurationParser WEEK = new DurationParser("week", "weeks", "week", "weeks", "W", 7 * 86400000L);
    public static final DurationParser MONTH = new DurationParser("month", "months", "month", "months", "M", 30 * 86400000L);
    public static final DurationParser QUARTER = new DurationParser("quarter", "quarters", "quarter", "quarters", null, 91 * 86400000L);
    public static final DurationParser YEAR = new DurationParser("year", "years", "year", "years", "Y", 365 * 86400000L);

    /** All units, shortest first. */
    public static final DurationParser[] VALUES = {SECOND, MINUTE, HOUR, DAY, WEEK, MONTH, QUARTER, YEAR};

    /** The unit date lengths are written in. */
    public static final DurationParser DEFAULT = DAY;
    /**
     * Aliases, not new units: DAILY and instance are DAY, and INTRADAY is MINUTE, so identity
     * comparison holds.
     */
    public static final DurationParser DAILY = DAY;
    public static final DurationParser INTRADAY = MINUTE;
    public static final DurationParser instance = DEFAULT;

    private final String m_name;
    private final String m_pluralName;
    private final String m_shortName;
    private final String m_shortPluralName;
    private final String m_code;
    private final long m_millis;

    private DurationParser(String name, String pluralName, String shortName, String shortPluralName,
                           String code, long millis) {
        m_name = name;
        m_pluralName = pluralName;
        m_shortName = shortName;
        m_shortPluralName = shortPluralName;
        m_code = code;
        m_millis = millis;
    }

    public String getName() { return m_name; }
    public String getSingularName() { return m_name; }
    public String getSingularName(boolean shortForm) { return shortForm ? m_shortName : m_name; }
    public String getPluralName() { return m_pluralName; }
    public String getPluralName(boolean shortForm) { return shortForm ? m_shortPluralName : m_pluralName; }
    public long getMillis() { return m_millis; }
    public long getUnitMillis() { return m_millis; }
    public long getLength() { return m_millis; }

    /** The millis of the given unit, 0 for none. */
    public long parse(DurationParser unit) {
        // Reads only the argument; this unit plays no part.
        return unit == null ? 0 : unit.getMillis();
    }

    public boolean fitsExactly(long millis) {
        // HOUR fits 7200000 but not 5400000.
        return millis % m_millis == 0;
    }

    public long toCount(long millis) {
        // Truncates: DAY gives 1 for 129600000 (1.5 days).
        return millis / m_millis;
    }

    /** The millis rounded up to whole units. */
    public long roundUp(long millis) {
        // With HOUR and 5400000: (5400000 + 3599999) / 3600000 = 2, so the result is 7200000.
        long count = (millis + m_millis - 1) / m_millis;
        return count * m_millis;
    }

    /** The same as roundUp: the millis as a whole count of this unit. */
    public long scaleTo(long millis) {
        return roundUp(millis);
    }

    /** The millis rounded down to whole units. */
    public long align(long millis) {
        // DAY.align(129600000) is 86400000. For negative millis Java's % keeps the sign, so the
        // result rounds toward zero.
        return millis - millis % m_millis;
    }

    public TimePeriod toPeriod(long millis) {
        // DAY and 1.5 days give a count of 2; the int cast wraps for counts above
        // Integer.MAX_VALUE.
        return TimePeriod.of((int) toCount(roundUp(millis)), this);
    }

    /**
     * The span of the next larger unit; with filler it is rounded up to whole steps of millis.
     */
    public long spanMillis(long millis, boolean filler) {
        DurationParser larger = this;
        // Relies on VALUES being shortest first. YEAR has no larger unit and keeps its own length.
        for (int i = 0; i < VALUES.length - 1; i++) {
            if (VALUES[i] == this) {
                larger = VALUES[i + 1];
            }
        }
        long span = larger.getMillis();
        // millis > 0 guards the division. With DAY and 18000000 (5 h), a week of 604800000 is 33.6
        // steps, so it becomes 34 * 18000000 = 612000000.
        if (filler && millis > 0 && span % millis != 0) {
            span = (span / millis + 1) * millis;
        }
        return span;
    }

    public int compareSize(DurationParser other) {
        return Long.compare(m_millis, other.m_millis);
    }

    /**
     * A raw Comparable: a non-DurationParser argument throws ClassCastException.
     */
    public int compareTo(Object o) {
        return compareSize((DurationParser) o);
    }

    /** The duration text for the millis: a count rounded up, a space and the unit code. */
    public String format(long millis) {
        // HOUR.format(5400000) gives "5400 S"; DAY.format(129600000) gives "2 D".
        DurationParser unit = m_code != null ? this : SECOND;
        return (unit.roundUp(millis) / unit.m_millis) + " " + unit.m_code;
    }

    /** The longest unit not longer than the millis, or null when they are below one second. */
    public static DurationParser forMillis(long millis) {
        DurationParser result = null;
        // Relies on VALUES being shortest first, so the last match is the longest. 5400000 gives
        // HOUR, and 999 gives null.
        for (int i = 0; i < VALUES.length; i++) {
            if (VALUES[i].m_millis <= millis) {
                result = VALUES[i];
            }
        }
        return result;
    }

    /** The count of a duration text, or null when there is none. */
    public static String getCountText(String text) {
        if (text == null) {
            return null;
        }
        // Trims and splits on runs of whitespace, so " 3   D " gives "3". Any text that is not
        // exactly two words gives null.
        String[] parts = text.trim().split("\\s+");
        return parts.length == 2 ? parts[0] : null;
    }

    /** The unit of a duration text, or null when the text holds no known unit code. */
    public static DurationParser parseOrNull(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.trim().split("\\s+");
        if (parts.length != 2) {
            return null;
        }
        for (int i = 0; i < VALUES.length; i++) {
            // Case is ignored, so "3 d" reads as DAY. Units with a null code never match, since
            // equalsIgnoreCase(null) is false.
            if (parts[1].equalsIgnoreCase(VALUES[i].m_code)) {
                return VALUES[i];
            }
        }
        return null;
    }

    /** The unit of a duration text; DEFAULT when it holds none. */
    public static DurationParser parse(String text) {
        DurationParser unit = parseOrNull(text);
        // A null or unreadable text reads as DAY rather than failing.
        return unit == null ? DEFAULT : unit;
    }

    /** The whole length of a duration text in millis, 0 when it can't be read. */
    public static long parseFull(String text) {
        DurationParser unit = parseOrNull(text);
        if (unit == null) {
            return 0;
        }
        try {
            // "3 D" gives 259200000. A count such as "3.5" throws NumberFormatException, which is
            // caught and gives 0.
            return Long.parseLong(getCountText(text)) * unit.m_millis;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String toString() {
        return m_name;
    }
}
