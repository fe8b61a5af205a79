package com.ib.chart;

/**
 * An item drawn on a chart by the chart itself (such as the line of a working order), as opposed
 * to the markers the user draws.
 */
public interface ChartItem {
}
