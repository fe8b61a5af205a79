package com.ib.chart.settings.gui;

import com.ib.chart.ChartWindow;
import com.ib.chart.charting.ChartModel;

import jclient.AppContext;

/**
 * Loads a chart template into a chart window from its customize popup: the window's charts take
 * the template's settings.
 */
public class ChartTemplateLoader {
	private final AppContext control;
	private final ChartWindow window;
	private final ChartModel model;

	public ChartTemplateLoader(AppContext control, ChartWindow window, ChartModel model) {
		this.control = control;
		this.window = window;
		this.model = model;
	}

	public ChartModel getModel() {
		return model;
	}

	/**
	 * Loads the template file into the window. The subcharts are set up from the template when
	 * asked; otherwise the current chart is reloaded with the settings the template gave it.
	 */
	public void load(String fileName, boolean initializeSubcharts) {
		// The window must not be null. The template always loads with false here; without subchart
		// setup the current subchart is reloaded so it shows the template's settings.
		new TemplateLoader(control, window, window).load(fileName, false);
		if (!initializeSubcharts && window.getCurrentSubchart() != null) {
			window.getCurrentSubchart().reload();
		}
	}
}
