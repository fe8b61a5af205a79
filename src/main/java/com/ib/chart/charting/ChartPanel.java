package com.ib.chart.charting;

import javax.swing.undo.UndoManager;

import com.ib.chart.charting.tooltip.TooltipConfig;

/**
 * The panel a chart window draws its current chart in, as the window's commands see it: it
 * repaints, arms the drawing tools and keeps the undo history and the tooltip settings.
 */
public interface ChartPanel {

	/**
	 * Draws the current chart again.
	 */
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

	/**
	 * The settings that decide which tooltips the chart shows.
	 */
	TooltipConfig getTooltipHandler();

	/** Whether the chart takes commands now. */
	boolean isChartEnabled();

	/** The preferences of the window the chart is shown in. */
	cybezo.settings.ChartWindowConfig getChartConfig();

	/** The button that opens the customize popup, or null when the panel has none. */
	java.awt.Component getArrowButton();

	/** The component the chart's title is shown in. */
	java.awt.Component getTitleComponent();

	/**
	 * These three match java.awt.Component methods, so a component subclass can implement them as
	 * they are.
	 */
	boolean isShowing();

	/**
	 * Used with getSize to place the customize popup on screen.
	 */
	java.awt.Point getLocationOnScreen();

	java.awt.Dimension getSize();

	/** The customize popup of the chart was hidden. */
	void onPopupHidden();
}
