package com.ib.chart.charting.axis;

/**
 * An axis that paints its own tick labels through an AxisDrawer.
 */
public interface CustomAxis extends AxisLabelPainter {
}
