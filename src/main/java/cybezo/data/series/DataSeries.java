package cybezo.data.series;

/**
 * Values of one plotted series.
 */
public class DataSeries {
}
