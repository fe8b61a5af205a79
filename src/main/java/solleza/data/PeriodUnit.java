package solleza.data;

/**
 * The time units under the names the period tables use; each is the DurationParser unit.
 */
public final class PeriodUnit {

    /**
     * These are the same DurationParser objects under a second name, so comparing by identity
     * agrees with either name.
     */
    public static final DurationParser SECOND = DurationParser.SECOND;
    public static final DurationParser MINUTE = DurationParser.MINUTE;
    public static final DurationParser HOUR = DurationParser.HOUR;
    public static final DurationParser DAY = DurationParser.DAY;
    public static final DurationParser WEEK = DurationParser.WEEK;
    public static final DurationParser MONTH = DurationParser.MONTH;
    public static final DurationParser YEAR = DurationParser.YEAR;

    /**
     * Holds constants only; nothing creates an instance.
     */
    private PeriodUnit() {
    }
}
