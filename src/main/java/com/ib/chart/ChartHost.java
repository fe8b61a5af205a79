package com.ib.chart;

/**
 * A top-level window that hosts chart panels (subcharts): the panels see it as their chart
 * window, and the chart settings dialog as the window it edits.
 */
public interface ChartHost extends ChartWindow2, ChartWindowBase {
}
