package solleza.data;

import java.util.ArrayList;
import java.util.List;

import com.ib.support.indicator.ValueRange;

import belvalio.chart.TwsGraphSettings;

import solleza.freechartbridge.FreeChartBridge;
import solleza.misc.Series;
import solleza.misc.TimedSeries;

/**
 * Bars (high-low items) of one symbol, kept in time order.
 */
public class HighLowDataSeries implements Series, TimedSeries, FreeChartBridge {

    /**
     * Used as the series key and shown by toString.
     */
    private final String m_key;
    private final int m_contractId;
    private final long m_barMillis;
    private final double m_minTick;
    private final TwsGraphSettings m_graphSettings;
    private final List<HighLowDataItem> m_items = new ArrayList<>();
    private boolean m_retainData;
    private HighLowDataItem m_activePoint;
    /**
     * Long.MIN_VALUE means no bar is highlighted; reset puts it back.
     */
    private long m_highlightTime = Long.MIN_VALUE;
    private double m_highlightLevel;

    public HighLowDataSeries(String key, int contractId, long barMillis, double minTick, TwsGraphSettings graphSettings) {
        m_key = key;
        m_contractId = contractId;
        m_barMillis = barMillis;
        m_minTick = minTick;
        m_graphSettings = graphSettings;
    }

    public String getKey() { return m_key; }
    public int getContractId() { return m_contractId; }
    public long getBarMillis() { return m_barMillis; }
    /** Width of a bar, used to space the time labels. */
    public long getLabelInfo() { return m_barMillis; }
    public double getMinTick() { return m_minTick; }
    public TwsGraphSettings getGraphSettings() { return m_graphSettings; }

    /** A historical-only chart has no live data, so its daily ranges are counted on its own timeline. */
    public boolean useLocalDailyRanges() { return m_graphSettings != null && m_graphSettings.isHistoricalOnly(); }

    public boolean isRetainData() { return m_retainData; }
    public void setRetainData(boolean retainData) { m_retainData = retainData; }

    /**
     * Adds a bar in time order; a bar with the time of an existing one replaces it.
     */
    public synchronized void add(HighLowDataItem item) {
        // The scan starts at the end because bars mostly arrive in order, so an in-order bar costs
        // one comparison. Example: with times 10, 20, 30, adding 25 stops at index 2 and goes in
        // before 30.
        int index = m_items.size();
        while (index > 0 && m_items.get(index - 1).getTime() > item.getTime()) {
            index--;
        }
        // The scan stops at the first time not greater than the new one, so only that neighbour
        // can share its time. Example: adding 20 to 10, 20, 30 replaces the existing 20.
        if (index > 0 && m_items.get(index - 1).getTime() == item.getTime()) {
            m_items.set(index - 1, item);
        } else {
            m_items.add(index, item);
        }
    }

    public synchronized int size() { return m_items.size(); }
    /**
     * getItemCount serves TimedSeries and FreeChartBridge; all three count methods give the
     * synchronized size.
     */
    public int getItemCount() { return size(); }
    public int itemCount() { return size(); }
    public boolean hasMultipleItems() { return size() > 1; }

    /** Returns the bar at the index, or <code>null</code> when there is none. */
    public synchronized HighLowDataItem getItem(int index) {
        // An index out of range gives null rather than an exception.
        return index >= 0 && index < m_items.size() ? m_items.get(index) : null;
    }

    public HighLowDataItem getDataItem(int index) { return getItem(index); }

    /** The time the item's bar starts at. */
    public long getTime(int index) { return getItem(index).getTime(); }

    /** The close of the item's bar. */
    public double getClose(int index) { return getItem(index).getClose(); }

    /**
     * The bar is compared by identity, so an equal but separate bar at the end does not count as
     * the last item.
     */
    public synchronized boolean isLastItem(HighLowDataItem item) {
        return !m_items.isEmpty() && m_items.get(m_items.size() - 1) == item;
    }

    /** Returns the index of the bar with the given time, or -1. */
    public synchronized int indexOf(long time) {
        for (int i = 0; i < m_items.size(); i++) {
            if (m_items.get(i).getTime() == time) {
                return i;
            }
        }
        return -1;
    }

    /** Returns the index of the last bar starting at or before the time, or -1. */
    public synchronized long valueAt(long time) {
        long result = -1;
        for (int i = 0; i < m_items.size() && m_items.get(i).getTime() <= time; i++) {
            result = i;
        }
        return result;
    }

    /** A bar is selected while it is the highlighted one or marked selected. */
    public boolean isSelected(HighLowDataItem item) {
        // A null item is never selected.
        return item != null && (item.isSelected() || item.getTime() == m_highlightTime);
    }

    public HighLowDataItem createPoint(long time, double value) {
        // Every price of the point is set to the one value.
        return new HighLowDataItem(time, value, value, value, value);
    }

    public void setActivePoint(HighLowDataItem point) { m_activePoint = point; }
    public HighLowDataItem getActivePoint() { return m_activePoint; }
    public void clearActivePoint() { m_activePoint = null; }

    public void highlight(long time, double level) {
        m_highlightTime = time;
        m_highlightLevel = level;
    }

    public double getHighlightLevel() { return m_highlightLevel; }

    /** Drops the hover state: the active point and the highlight. */
    public void reset() {
        m_activePoint = null;
        m_highlightTime = Long.MIN_VALUE;
    }

    public synchronized void clear() {
        // The hover state is dropped with the bars, so it cannot point at a removed bar.
        m_items.clear();
        reset();
    }

    /** Lowest low to highest high of the bars that are not blank. */
    public synchronized ValueRange getValueRange(boolean includeHidden) {
        // Starting at the extremes means min <= max only once a bar is counted. With no bars, or
        // only blank or hidden ones, the result is null.
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (HighLowDataItem item : m_items) {
            if (item.isBlank() || (!includeHidden && item.isHidden())) {
                continue;
            }
            min = Math.min(min, item.getLow());
            max = Math.max(max, item.getHigh());
        }
        return min <= max ? new ValueRange(min, max) : null;
    }

    /** First bar start to last bar end. */
    public synchronized ValueRange getDomainRange() {
        if (m_items.isEmpty()) {
            return null;
        }
        // The end adds one bar width so the last bar is covered whole. Example: bars at 0 and
        // 60000 with 60000 ms bars give 0 to 120000.
        return new ValueRange(m_items.get(0).getTime(), m_items.get(m_items.size() - 1).getTime() + m_barMillis);
    }

    @Override
    public String toString() {
        return "HighLowDataSeries[" + m_key + " items:" + size() + "]";
    }
}
