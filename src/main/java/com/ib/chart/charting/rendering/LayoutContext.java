package com.ib.chart.charting.rendering;

import solleza.data.BranchFlags;
import solleza.data.ContractFundamentalsListener;
import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;
import solleza.data.TabGroup;

/**
 * What the renderers read of a chart dataset beside its x/y values: the series behind it, their
 * names, bar lengths and item times, and snapshots at a time.
 */
public interface LayoutContext {

    boolean hasValueAt(int nSeries, double timestamp);

    void refresh();

    String getSeriesName(int nSeries);

    String getSeriesDescription(int nSeries);

    HighLowDataSeries getSeries(int nSeries);

    TabGroup getSeriesData(int nSeries);

    BranchFlags getSeriesDataView(int nSeries);

    Number getSeriesValue(int s, int i);

    Number getDataValue(int s, int i);

    Number getRawValue(int s, int i);

    long getItemTime(int i);

    void resetSeries(int i);

    ContractFundamentalsListener getSnapshot(long timestamp, int timeZone);

    /** The index of the last item of the series starting at or before the time, or -1. */
    long getLastValueAt(int series, long timestamp);

    /** The label drawn for the series: its name. */
    default String getLabel(int nSeries) {
        return getSeriesName(nSeries);
    }

    /** The length of one bar of the series in ms, 0 when there is no such series. */
    default long getIntervalLength(int nSeries) {
        HighLowDataSeries s = getSeries(nSeries);
        // A missing series gives 0, so callers that divide by the interval must check for it
        // first.
        return s == null ? 0 : s.getBarMillis();
    }

    /** The start time of the last bar of the series starting at or before now, or -1. */
    default long getLastStartTime(int nSeries, long now) {
        HighLowDataSeries s = getSeries(nSeries);
        if (s == null) {
            return -1;
        }
        // A negative index means no bar starts at or before now.
        long index = s.valueAt(now);
        if (index < 0) {
            return -1;
        }
        HighLowDataItem item = s.getItem((int) index);
        // A null item also gives -1, so -1 covers a missing series, no bar and no item.
        return item == null ? -1 : item.getTime();
    }
}
