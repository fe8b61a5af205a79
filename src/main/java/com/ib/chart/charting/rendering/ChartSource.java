package com.ib.chart.charting.rendering;

import com.ib.chart.charting.tooltip.TooltipConfig;

/**
 * A series a detail renderer draws: it gives the tooltips of its points.
 */
public interface ChartSource {

	/** The tooltips of the series' points. */
	TooltipConfig j();
}
