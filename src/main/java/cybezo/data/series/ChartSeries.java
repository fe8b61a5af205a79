package cybezo.data.series;

/**
 * A series shown on a chart: its data, how it is drawn, and the series it was derived from.
 */
public class ChartSeries {

    private final String title;
    private final DataSeries dataSeries;
    private final SeriesDefinition definition;
    private final ChartSeries parent;
    private boolean inactive;

    public ChartSeries(String title, DataSeries dataSeries, SeriesDefinition definition, ChartSeries parent) {
        this.title = title;
        this.dataSeries = dataSeries;
        this.definition = definition;
        this.parent = parent;
    }

    /**
     * The key comes from the data series, so dataSeries must not be null.
     */
    public String getKey() { return dataSeries.getKey(); }
    public String getTitle() { return title; }
    public DataSeries getDataSeries() { return dataSeries; }
    public SeriesDefinition getDefinition() { return definition; }

    /** The series this one derives from, at the top; itself when it derives from none. */
    public ChartSeries getRoot() {
        // Walks up the parent chain by recursion; a chain that loops back would never end.
        return parent == null ? this : parent.getRoot();
    }

    public boolean isInactive() { return inactive; }
    public void setInactive(boolean inactive) { this.inactive = inactive; }

    /**
     * Empty means the data has no points, whether or not the series is inactive.
     */
    public boolean isEmpty() { return dataSeries.getPointCount() == 0; }

    /** The index of the point at the time, or -1. */
    public int findIndex(long time) { return dataSeries.indexOfTime(time); }
}
