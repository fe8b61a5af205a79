package com.ib.chart;

/**
 * The kind of window the chart settings dialog works for: a chart window.
 */
public interface ChartWindowBase {
}
