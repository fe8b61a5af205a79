package solleza.data;

/**
 * A change of a chart's data: the series it touched and the first bar that changed.
 */
public class DataChange {

    private final String seriesKey;
    /**
     * Bars before firstIndex are not touched by this change.
     */
    private final int firstIndex;

    public DataChange(String seriesKey, int firstIndex) {
        this.seriesKey = seriesKey;
        this.firstIndex = firstIndex;
    }

    public String getSeriesKey() {
        return seriesKey;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    @Override
    public String toString() {
        return "DataChange[" + seriesKey + " from " + firstIndex + "]";
    }
}
