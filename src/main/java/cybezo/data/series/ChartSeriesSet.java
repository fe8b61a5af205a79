package cybezo.data.series;

/**
 * The chart series a composite tooltip reads: the resolved series of a plot.
 */
public class ChartSeriesSet extends ResolvedValue {

    public ChartSeries getSeries(int index) {
        // Same lookup as getChartSeries; an index outside the list throws.
        return getChartSeries(index);
    }
}
