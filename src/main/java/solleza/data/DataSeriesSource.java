/*
 * Holds an ordered list of HighLowDataSeries and offers dataset-style accessors by series index
 * and item index, each reading the matching HighLowDataItem field. Out-of-range indexes give NaN
 * or null rather than an exception. Range methods scan every series and combine their bounds, and
 * add, remove and reset notify observers through changed.
 */
package solleza.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import com.ib.support.indicator.Range2;

/**
 * The bar series a chart dataset shows, with their values by series and item: x is the bar's
 * start time, y its close. Observers are told when the series change.
 */
public class DataSeriesSource extends Observable {
    /**
     * Guarded by this object's lock, which every list access takes; duplicates are allowed, since
     * add does not check.
     */
    private final List<HighLowDataSeries> series = new ArrayList<>();

    public synchronized void addSeries(HighLowDataSeries s) {
        // Always notifies, and does so while holding this object's lock.
        series.add(s);
        changed();
    }

    public synchronized void removeSeries(HighLowDataSeries s) {
        // Notifies only when the series was present; only the first occurrence is removed.
        if (series.remove(s)) {
            changed();
        }
    }

    /** Tells the observers that the data changed. */
    public void changed() {
        // Without setChanged, Observable.notifyObservers skips the observers; observers get a null
        // argument.
        setChanged();
        notifyObservers();
    }

    public void refresh() {
        // Notifies the observers without changing the list.
        changed();
    }

    public synchronized int getSeriesCount() {
        return series.size();
    }

    public synchronized HighLowDataSeries getSeries(int n) {
        // Example: with two series, getSeries(2) and getSeries(-1) both give null.
        return n >= 0 && n < series.size() ? series.get(n) : null;
    }

    public TabGroup getSeriesData(int n) {
        // A TabGroup is built even for a null series.
        return new TabGroup(getSeries(n));
    }

    public int getItemCount(int s) {
        HighLowDataSeries hs = getSeries(s);
        return hs == null ? 0 : hs.getItemCount();
    }

    public Comparable getSeriesKey(int s) {
        HighLowDataSeries hs = getSeries(s);
        return hs == null ? null : hs.getKey();
    }

    /**
     * Same key as getSeriesKey, typed as String.
     */
    public String getSeriesName(int n) {
        HighLowDataSeries hs = getSeries(n);
        return hs == null ? null : hs.getKey();
    }

    /** The series' graph name when it has graph settings, else its key. */
    public String getSeriesDescription(int n) {
        HighLowDataSeries hs = getSeries(n);
        if (hs == null) {
            return null;
        }
        // String.valueOf of the graph settings object, so the text is whatever its toString gives.
        return hs.getGraphSettings() != null ? String.valueOf(hs.getGraphSettings()) : hs.getKey();
    }

    public boolean hasValueAt(int n, double timestamp) {
        HighLowDataSeries hs = getSeries(n);
        // The timestamp is truncated to long: 1000.9 looks up 1000.
        return hs != null && hs.indexOf((long) timestamp) >= 0;
    }

    public void resetSeries(int n) {
        HighLowDataSeries hs = getSeries(n);
        if (hs != null) {
            // Resets, then notifies; a missing index changes nothing and notifies no one.
            hs.reset();
            changed();
        }
    }

    /** The start time of item i of the first series, or -1. */
    public long getItemTime(int i) {
        // Reads only series 0.
        HighLowDataItem item = item(0, i);
        return item == null ? -1 : item.getTime();
    }

    /** Each series' last bar starting at or before the time. */
    public ContractFundamentalsListener getSnapshot(long timestamp, int timeZone) {
        ContractFundamentalsListener snapshot = new ContractFundamentalsListener(timestamp, timeZone);
        for (int n = 0; n < getSeriesCount(); n++) {
            HighLowDataSeries hs = getSeries(n);
            // Each series adds exactly one entry, null for a missing series or a negative index,
            // so entries stay aligned with series numbers.
            long index = hs == null ? -1 : hs.valueAt(timestamp);
            snapshot.add(index < 0 ? null : hs.getItem((int) index));
        }
        return snapshot;
    }

    private HighLowDataItem item(int s, int i) {
        HighLowDataSeries hs = getSeries(s);
        // The one bounds check for all item accessors below. A bad s or i gives null, which the
        // double getters turn into NaN and the Number getters pass on.
        return hs == null || i < 0 || i >= hs.getItemCount() ? null : hs.getItem(i);
    }

    public double getXValue(int s, int i) {
        HighLowDataItem it = item(s, i);
        return it == null ? Double.NaN : it.getTime();
    }

    public Number getX(int s, int i) {
        HighLowDataItem it = item(s, i);
        return it == null ? null : Long.valueOf(it.getTime());
    }

    public double getYValue(int s, int i) {
        // Y is the close, so getY and getClose always agree.
        return getCloseValue(s, i);
    }

    public Number getY(int s, int i) {
        return getClose(s, i);
    }

    public double getHighValue(int s, int i) {
        HighLowDataItem it = item(s, i);
        return it == null ? Double.NaN : it.getHigh();
    }

    public Number getHigh(int s, int i) {
        HighLowDataItem it = item(s, i);
        return it == null ? null : Double.valueOf(it.getHigh());
    }

    public double getLowValue(int s, int i) {
        HighLowDataItem it = item(s, i);
        return it == null ? Double.NaN : it.getLow();
    }

    public Number getLow(int s, int i) {
        HighLowDataItem it = item(s, i);
        return it == null ? null : Double.valueOf(it.getLow());
    }

    public double getOpenValue(int s, int i) {
        HighLowDataItem it = item(s, i);
        return it == null ? Double.NaN : it.getOpen();
    }

    public Number getOpen(int s, int i) {
        HighLowDataItem it = item(s, i);
        return it == null ? null : Double.valueOf(it.getOpen());
    }

    public double getCloseValue(int s, int i) {
        HighLowDataItem it = item(s, i);
        return it == null ? Double.NaN : it.getClose();
    }

    public Number getClose(int s, int i) {
        HighLowDataItem it = item(s, i);
        return it == null ? null : Double.valueOf(it.getClose());
    }

    public Number getVolume(int s, int i) {
        HighLowDataItem it = item(s, i);
        return it == null ? null : Double.valueOf(it.getVolume());
    }

    /** The value shown: the close adjusted for splits and dividends. */
    public Number getSeriesValue(int s, int i) {
        HighLowDataItem it = item(s, i);
        return it == null ? null : Double.valueOf(it.getAdjustedClose());
    }

    /** The close as the bar holds it (with a replacement or alternate applied). */
    public Number getDataValue(int s, int i) {
        return getClose(s, i);
    }

    /** The close as received, before any replacement. */
    public Number getRawValue(int s, int i) {
        HighLowDataItem it = item(s, i);
        // Reads the close from the item's values object instead of the item's own close.
        return it == null ? null : Double.valueOf(it.getValues().getClose());
    }

    /** First bar start to last bar end over all series, or null without bars. */
    public Range2 getDomainRange(boolean includeInterval) {
        // Starting from MAX_VALUE and -MAX_VALUE, min <= max holds only once some series gave a
        // range. Example: ranges [100,200] and [150,300] give [100,300]; no ranges give null.
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (int n = 0; n < getSeriesCount(); n++) {
            HighLowDataSeries hs = getSeries(n);
            Range2 r = hs == null ? null : hs.getDomainRange();
            if (r != null) {
                min = Math.min(min, r.getMin());
                max = Math.max(max, r.getMax());
            }
        }
        return min <= max ? new Range2(min, max) : null;
    }

    public double getDomainLowerBound(boolean includeInterval) {
        Range2 r = getDomainRange(includeInterval);
        // Each bound call recomputes the full range, so reading both bounds scans every series
        // twice.
        return r == null ? Double.NaN : r.getMin();
    }

    public double getDomainUpperBound(boolean includeInterval) {
        Range2 r = getDomainRange(includeInterval);
        return r == null ? Double.NaN : r.getMax();
    }

    /** Lowest low to highest high over all series, or null without bars. */
    public Range2 getRangeBounds(boolean includeInterval) {
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (int n = 0; n < getSeriesCount(); n++) {
            HighLowDataSeries hs = getSeries(n);
            // Uses each series' value range with false passed, combined the same way as the domain
            // range.
            Range2 r = hs == null ? null : hs.getValueRange(false);
            if (r != null) {
                min = Math.min(min, r.getMin());
                max = Math.max(max, r.getMax());
            }
        }
        return min <= max ? new Range2(min, max) : null;
    }

    public double getRangeLowerBound(boolean includeInterval) {
        Range2 r = getRangeBounds(includeInterval);
        return r == null ? Double.NaN : r.getMin();
    }

    public double getRangeUpperBound(boolean includeInterval) {
        Range2 r = getRangeBounds(includeInterval);
        // NaN when no series gave a value range.
        return r == null ? Double.NaN : r.getMax();
    }
}
