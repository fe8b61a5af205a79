package com.ib.nia.omed.model.control;

import com.ib.nia.omed.model.PlotModeSettings;
import com.ib.nia.omed.view.volcurve.VolatilityChartPanel;

/**
 * The session of a volatility curve view: the plot settings it draws with, and the views that
 * follow them.
 */
public interface ModelSession {

	/** The current plot settings. */
	PlotModeSettings getModel();

	/** The views registered here are told when the settings object is replaced. */
	void addListener(VolumeHighlightable listener);

	/** The current plot settings, as the charts ask for them. */
	default PlotModeSettings getSettings() {
		// Only another name for getModel; a session implements getModel alone.
		return getModel();
	}

	/** Registers a chart to be told when the settings object is replaced. */
	default void register(VolatilityChartPanel chart) {
		// A chart registers as a VolumeHighlightable, so it is told through changeModel when the
		// settings are replaced.
		addListener(chart);
	}
}
