package cybezo.data.series;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jfree.data.xy.AbstractXYDataset;

/**
 * The data series of a plot as a dataset, at most a given number of them: item i of series s is
 * point i of its data.
 */
public class SeriesCollection extends AbstractXYDataset implements Iterable<DataSeries> {

    private final int maxSeries;
    private final List<DataSeries> series = new ArrayList<>();

    public SeriesCollection(int maxSeries) {
        this.maxSeries = maxSeries;
    }

    /** Adds the series while there is room; returns whether it was added. */
    public boolean addSeries(DataSeries dataSeries) {
        // When the collection is full the series is rejected and no change fires; a maxSeries of
        // zero or less rejects every series.
        if (series.size() >= maxSeries) {
            return false;
        }
        series.add(dataSeries);
        fireDatasetChanged();
        return true;
    }

    /**
     * getSeries and getSeriesEntry are the same lookup and throw on a bad index; findSeries
     * returns null instead.
     */
    public DataSeries getSeries(int index) { return series.get(index); }

    /** The series at the index, with its graph settings. */
    public DataSeries getSeriesEntry(int index) { return series.get(index); }

    /** The series at the index, or <code>null</code> when there is none. */
    public DataSeries findSeries(int index) {
        return index >= 0 && index < series.size() ? series.get(index) : null;
    }

    @Override
    public Iterator<DataSeries> iterator() { return series.iterator(); }

    @Override
    public int getSeriesCount() { return series.size(); }

    @Override
    public String getSeriesKey(int index) { return series.get(index).getKey(); }

    @Override
    public int getItemCount(int index) { return series.get(index).getPointCount(); }

    @Override
    public Number getX(int index, int item) { return series.get(index).getTimeAt(item); }

    @Override
    public Number getY(int index, int item) { return series.get(index).getValue(item); }
}
