package solleza.update;

/**
 * Feeds live data into several series.
 */
public class MultiSeriesUpdater {
}
