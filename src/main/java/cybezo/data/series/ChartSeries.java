package cybezo.data.series;

/**
 * A series shown on a chart.
 */
public class ChartSeries {
}
