package com.ib.chart.charting.gui;

import com.ib.chart.charting.plot.AnnotationRenderer;

/**
 * The owner of a chart's axis markers, as the marker toggle sees it: the markers drawn on its plot.
 */
interface ResolvedValue {

	/**
	 * The marker toggle reaches the axis markers through this renderer.
	 */
	AnnotationRenderer getAxisMarkers();
}
