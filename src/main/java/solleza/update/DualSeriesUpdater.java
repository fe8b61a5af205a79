package solleza.update;

/**
 * Feeds live data into two series.
 */
public class DualSeriesUpdater extends MultiSeriesUpdater {
}
