package cybezo.data.series;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jfree.data.xy.AbstractXYDataset;

import jutils.TimeLabel;

import solleza.settings.TimeInterval;

/**
 * The chart series of a plot as a dataset: item i of series s is point i of its data.
 */
public class ResolvedValue extends AbstractXYDataset {

    private final List<ChartSeries> series = new ArrayList<>();

    public void add(ChartSeries chartSeries) {
        series.add(chartSeries);
        // Every add fires a dataset change, so listeners redraw once for each series added.
        fireDatasetChanged();
    }

    @Override
    public int getSeriesCount() { return series.size(); }

    @Override
    public String getSeriesKey(int index) { return series.get(index).getKey(); }

    public ChartSeries getChartSeries(int index) { return series.get(index); }

    public DataSeries getDataSeries(int index) { return series.get(index).getDataSeries(); }

    /** The index of the series with the key, or -1. */
    public int indexOfSeries(String key) {
        for (int i = 0; i < series.size(); i++) {
            // The first match wins, so a key repeated later in the list is never found; keys must
            // not be null.
            if (series.get(i).getKey().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    /** The series with the key, or <code>null</code>. */
    public ChartSeries findSeries(String key) {
        int index = indexOfSeries(key);
        return index < 0 ? null : series.get(index);
    }

    /**
     * The bar size of the series' graph with the time its data starts at; <code>null</code> for
     * a series without data.
     */
    public TimeLabel getPeriodLabel(int index) {
        DataSeries data = getDataSeries(index);
        // An empty series has no label, since the start time is that of its first point.
        if (data.getPointCount() == 0) {
            return null;
        }
        // Missing settings or a missing bar size give an empty name, not null.
        TimeInterval barSize = data.getSettings() == null ? null : data.getSettings().getBarSize();
        return new TimeLabel(barSize == null ? "" : barSize.getName(), new Date(data.getTimeAt(0)));
    }

    @Override
    public int getItemCount(int index) { return getDataSeries(index).getPointCount(); }

    /**
     * The item is the point index in the data series; x is the time in milliseconds.
     */
    @Override
    public Number getX(int index, int item) { return getDataSeries(index).getTimeAt(item); }

    @Override
    public Number getY(int index, int item) { return getDataSeries(index).getValue(item); }
}
