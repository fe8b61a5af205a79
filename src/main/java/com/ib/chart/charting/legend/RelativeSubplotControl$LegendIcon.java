package com.ib.chart.charting.legend;

/**
 * The icon a legend row shows beside the settings of its graph: the native index of a series whose
 * contract ticks are shown, or the mark of indicative data.
 */
public enum RelativeSubplotControl$LegendIcon {
    NATIVE_INDEX,
    INDICATIVE_DATA
}
