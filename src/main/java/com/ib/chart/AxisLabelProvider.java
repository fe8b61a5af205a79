package com.ib.chart;

import com.ib.chart.charting.ChartPainter;
import com.ib.chart.charting.axis.AxisLabel;
import com.ib.chart.charting.axis.QuoteAxis;

import cybezo.settings.ChartColorMgr;

import org.jfree.ui.RectangleEdge;

/**
 * A chart marker that shows a label on the price axis (such as the price of a horizontal line).
 */
public interface AxisLabelProvider {

	/** The label on the axis at the given edge, or null when the marker shows none there. */
	AxisLabel createAxisLabel(QuoteAxis axis, RectangleEdge edge, ChartColorMgr colors, ChartPainter painter);
}
