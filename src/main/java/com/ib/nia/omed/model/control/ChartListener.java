package com.ib.nia.omed.model.control;

import com.ib.nia.omed.model.PlotModeModel;
import com.ib.nia.omed.model.PlotModeSettings;

/**
 * Told by PlotModeSettings when one of its display settings changes, with the old and the new
 * value.
 */
public interface ChartListener {

	/**
	 * Mode changes give the old and new value; the boolean changes below give only the new one.
	 */
	void plotModeChanged(PlotModeSettings settings, PlotModeModel.PlotMode oldMode, PlotModeModel.PlotMode newMode);

	void axisModeChanged(PlotModeSettings settings, PlotModeModel.AxisMode oldMode, PlotModeModel.AxisMode newMode);

	/**
	 * The second axis and second legend have settings and calls of their own.
	 */
	void secondAxisModeChanged(PlotModeSettings settings, PlotModeModel.AxisMode oldMode, PlotModeModel.AxisMode newMode);

	void stackModeChanged(PlotModeSettings settings, PlotModeModel.StackMode oldMode, PlotModeModel.StackMode newMode);

	void legendModeChanged(PlotModeSettings settings, PlotModeModel.LegendMode oldMode, PlotModeModel.LegendMode newMode);

	void secondLegendModeChanged(PlotModeSettings settings, PlotModeModel.LegendMode oldMode, PlotModeModel.LegendMode newMode);

	void crossHairModeChanged(PlotModeSettings settings, PlotModeModel.CrossHairMode oldMode, PlotModeModel.CrossHairMode newMode);

	/** The axes became shared or not, or the precision changed. */
	void rangeChanged(PlotModeSettings settings, boolean sharedAxes, int precision);

	void visibleChanged(PlotModeSettings settings, boolean visible);

	void showAxisChanged(PlotModeSettings settings, boolean showAxis);

	void autoRangeChanged(PlotModeSettings settings, boolean autoRange);

	void invertedChanged(PlotModeSettings settings, boolean inverted);
}
