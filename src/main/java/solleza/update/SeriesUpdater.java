package solleza.update;

/**
 * Feeds live data into a series.
 */
public class SeriesUpdater {
}
