package com.ib.chart.charting.plot;

/**
 * Marks a chart entity that stands for a whole plot of the chart; it wins over other entities
 * under the mouse.
 */
public interface ChartPlotEntity {
}
