package solleza.settings;

/**
 * The shared data types and time settings of charts.
 */
public class AppState {

    /** The time settings of charts of realtime data: the trades type. */
    public static TimeSettings realtimeSettings = new TradesType(ConstructorToken.INSTANCE);

    /** The time settings of charts of delayed data; set by the chart types once registered. */
    public static TimeSettings delayedSettings;

    /** The time settings new charts show by default; set by the chart types once registered. */
    public static TimeSettings defaultCenter;

    /** The source a study reads by default; set by the chart types once registered. */
    public static TimeSettings DEFAULT_SOURCE;

    /** The source a study reads when it uses the alternate colors; set by the chart types once registered. */
    public static TimeSettings ALTERNATE_SOURCE;

    /**
     * The sources a study over a graph of the data type may read: the default and the alternate
     * source, then the graph's own data type when it is neither.
     */
    public static java.util.List getSources(TimeSettings sourceType) {
        // Order matters: the default source first, then the alternate, then the graph's own type.
        // Each appears once, compared with equals.
        java.util.List<TimeSettings> sources = new java.util.ArrayList<TimeSettings>();
        // Sources that are still unset, before the chart types register, are left out, so with a
        // null sourceType the list may be empty. Example: with only DEFAULT_SOURCE set and equal
        // to the graph's type, the list holds one entry.
        if (DEFAULT_SOURCE != null) {
            sources.add(DEFAULT_SOURCE);
        }
        if (ALTERNATE_SOURCE != null && !sources.contains(ALTERNATE_SOURCE)) {
            sources.add(ALTERNATE_SOURCE);
        }
        if (sourceType != null && !sources.contains(sourceType)) {
            sources.add(sourceType);
        }
        return sources;
    }

    /** The series the charts show as pairs. */
    public static final SeriesPairing pairing = new SeriesPairing();

    /** The kind of the total series of a chart; set by the chart types once registered. */
    public static TimeSettings TOTAL_KIND;

    /** The kind of the series of a chart that adds up the others; set by the chart types once registered. */
    public static TimeSettings OTHER_KIND;

    /** Whether the graph may take realtime bars: it does unless it shows delayed data. */
    public static boolean isRealtimeEnabled(belvalio.chart.TwsGraphSettings settings) {
        // settings must not be null. A graph counts as delayed by its own flag, or when its time
        // settings are the very delayedSettings object; identity is compared, not equals.
        return !settings.isDelayed() && (delayedSettings == null || settings.getTimeSettings() != delayedSettings);
    }

    /** The bid/ask pair and its bid and ask series, plain and as yields; set by the chart types once registered. */
    public static TimeSettings BID_ASK;
    public static TimeSettings BID;
    public static TimeSettings ASK;
    public static TimeSettings YIELD_BID_ASK;
    public static TimeSettings YIELD_BID;
    public static TimeSettings YIELD_ASK;

    /** The kind of a daily P&L series; set by the chart types once registered. */
    public static TimeSettings PnL;

    /** The suffix a compact legend leaves out of its labels; none by default. */
    public static String SUFFIX = "";
}
