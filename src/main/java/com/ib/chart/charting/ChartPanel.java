package com.ib.chart.charting;

import javax.swing.undo.UndoManager;

import com.ib.chart.charting.tooltip.TooltipConfig;

/**
 * The panel a chart window draws its current chart in, as the window's commands see it: it
 * repaints, arms the drawing tools and keeps the undo history and the tooltip settings.
 */
public interface ChartPanel {

	void repaintChart();

	/** The next click on the chart places a price alert. */
	void addAlert();

	/** Removes every mark, line and text box. */
	void clearAllAnnotations();

	/** The next click on the chart places an arrow. */
	void addArrow();

	/** The next click on the chart places a text box. */
	void addTextAnnotation();

	/** The next drag on the chart draws a Fibonacci line. */
	void addFibonacciLine();

	/** The edits made on the chart, for undo and redo. */
	UndoManager getUndoManager();

	TooltipConfig getTooltipHandler();
}
