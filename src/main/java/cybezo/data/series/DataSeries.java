package cybezo.data.series;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import belvalio.chart.TwsGraphSettings;

/**
 * The points of one plotted series, in time order, with the settings of its graph.
 */
public class DataSeries implements solleza.freechartbridge.OrderManager {

    private final String key;
    private final TwsGraphSettings settings;
    private final double minTick;
    private final List<SeriesPoint> points = new ArrayList<>();
    /**
     * Only a flag; nothing here changes how points are added while it is set.
     */
    private boolean batch;

    public DataSeries(String key, TwsGraphSettings settings, double minTick) {
        this.key = key;
        this.settings = settings;
        this.minTick = minTick;
    }

    public String getKey() { return key; }
    public TwsGraphSettings getSettings() { return settings; }
    /**
     * getSettings, getGraphSettings and getRequest all return the same settings.
     */
    public TwsGraphSettings getGraphSettings() { return settings; }
    /** The graph settings the series was requested with. */
    public TwsGraphSettings getRequest() { return settings; }

    private solleza.data.AttributeWriter notice;

    /** The notice shown with the series, such as why it has no data; null for none. */
    public solleza.data.AttributeWriter getNotice() { return notice; }
    public void setNotice(solleza.data.AttributeWriter notice) { this.notice = notice; }
    public double getMinTick() { return minTick; }

    private solleza.IndicatorSource source;

    /** The study that computes the series; null for a series of plain data. */
    public solleza.IndicatorSource getSource() { return source; }
    public void setSource(solleza.IndicatorSource source) { this.source = source; }

    /** While in a batch, points are being added in one run. */
    public boolean isBatch() { return batch; }
    public void setBatch(boolean batch) { this.batch = batch; }

    public synchronized void append(Date time, double value) {
        // A live point: value and alternate value are the same and it has no volume. It goes at
        // the end, with no check of time order.
        points.add(new SeriesPoint(time.getTime(), value, value, null));
    }

    public synchronized void add(SeriesPoint point) {
        // Not sorted or checked for a duplicate time; callers keep the time order.
        points.add(point);
    }

    public synchronized void clear() { points.clear(); }

    public synchronized int getPointCount() { return points.size(); }
    public synchronized SeriesPoint getPoint(int index) { return points.get(index); }
    /**
     * Each of these reads takes the lock once through getPoint, so reading several of them is not
     * one atomic read.
     */
    public long getTimeAt(int index) { return getPoint(index).getTime(); }
    public double getValue(int index) { return getPoint(index).getValue(); }
    public double getAltValue(int index) { return getPoint(index).getAltValue(); }
    public Number getVolume(int index) { return getPoint(index).getVolume(); }

    /** True for a series its graph shows as a histogram, which a bar renderer draws. */
    public boolean isFlagged() { return settings != null && settings.isShowHistogram(); }

    /** Whether the point is drawn: a point the filter marked is left out while filtering is on. */
    public synchronized boolean shouldDraw(int index, boolean filteringEnabled) {
        // An index past the end is never drawn; a negative index throws.
        return index < points.size() && !(filteringEnabled && points.get(index).isFiltered());
    }

    /** The index of the point at the time, or -1. */
    public synchronized int indexOfTime(long time) {
        // A linear scan for the exact time; with duplicate times the earliest index wins.
        for (int i = 0; i < points.size(); i++) {
            if (points.get(i).getTime() == time) {
                return i;
            }
        }
        return -1;
    }

    /** The time of the last point at or before the time, or -1 when there is none. */
    public synchronized long findTime(long time) {
        long found = -1;
        for (SeriesPoint point : points) {
            // Relies on time order and stops at the first later point. Example: times 10, 20, 30
            // and time 25 give 20; time 5 gives -1.
            if (point.getTime() > time) {
                break;
            }
            found = point.getTime();
        }
        return found;
    }

    private int[] periods = new int[0];

    /** The periods (lengths in bars) the series is computed over; none for a plain series. */
    public int[] getPeriods() {
        // Returns a copy, so callers cannot change the stored periods.
        return periods.clone();
    }

    public void setPeriods(int[] periods) {
        // Null becomes an empty array; any other input is copied.
        this.periods = periods == null ? new int[0] : periods.clone();
    }
}
