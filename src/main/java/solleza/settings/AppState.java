package solleza.settings;

/**
 * The shared data types and time settings of charts.
 */
public class AppState {

    /** The time settings of charts of realtime data; set by the chart types once registered. */
    public static TimeSettings realtimeSettings;

    /** The time settings of charts of delayed data; set by the chart types once registered. */
    public static TimeSettings delayedSettings;

    /** The time settings new charts show by default; set by the chart types once registered. */
    public static TimeSettings defaultCenter;

    /** The series the charts show as pairs. */
    public static final SeriesPairing pairing = new SeriesPairing();
}
