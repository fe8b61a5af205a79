package com.ib.chart;

import com.ib.chart.charting.ChartColorScheme;
import com.ib.chart.charting.ChartMarkerState;
import com.ib.chart.charting.plot.ChartPlot;

import cybezo.settings.ChartColorMgr;

/**
 * A chart marker that draws itself on the plot, instead of being drawn as a trendline, axis
 * marker or text box.
 */
public interface TickBase {

	/**
	 * Called with the plot to draw on and the colour settings to draw with.
	 */
	void draw(ChartPlot plot, ChartMarkerState selected, ChartColorMgr colors, ChartColorScheme scheme);
}
