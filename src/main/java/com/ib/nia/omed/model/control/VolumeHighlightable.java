package com.ib.nia.omed.model.control;

import com.ib.nia.omed.model.PlotModeSettings;

/**
 * A view of the volatility curves that follows the plot settings of its session; it is told when
 * the session replaces its settings object, so it can move its listeners to the new one.
 * <p>
 * The views know this call under two names; the first hands on to the second, which does
 * nothing, so a view implements either.
 */
public interface VolumeHighlightable {

	/**
	 * Overriding this without handing on keeps connectModels from being called. oldModel is the
	 * settings object being replaced.
	 */
	default void changeModel(PlotModeSettings oldModel, PlotModeSettings newModel) {
		connectModels(oldModel, newModel);
	}

	default void connectModels(PlotModeSettings oldModel, PlotModeSettings newModel) {
	}
}
