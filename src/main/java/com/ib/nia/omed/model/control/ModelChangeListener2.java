package com.ib.nia.omed.model.control;

import com.ib.nia.omed.model.PlotModeModel;
import com.ib.nia.omed.model.PlotModeSettings;

/**
 * A {@code ChartListener} for the curve views: each settings event is handed to a hook that does
 * nothing unless a view overrides it.
 */
public abstract class ModelChangeListener2 implements ChartListener {

	/**
	 * Views override these hooks; the ChartListener methods below only forward to them.
	 */
	public void onPlotModeChanged(PlotModeSettings settings, PlotModeModel.PlotMode oldMode, PlotModeModel.PlotMode newMode) {
	}

	public void onAxisModeChanged(PlotModeSettings settings, PlotModeModel.AxisMode oldMode, PlotModeModel.AxisMode newMode) {
	}

	/** The axis mode of the expiry charts (the second axis). */
	public void onExpiryAxisModeChanged(PlotModeSettings settings, PlotModeModel.AxisMode oldMode, PlotModeModel.AxisMode newMode) {
	}

	public void onStackModeChanged(PlotModeSettings settings, PlotModeModel.StackMode oldMode, PlotModeModel.StackMode newMode) {
	}

	public void onCrossHairModeChanged(PlotModeSettings settings, PlotModeModel.CrossHairMode oldMode, PlotModeModel.CrossHairMode newMode) {
	}

	/** The axes became shared or not, or the number of charts in a row changed. */
	public void onSelectionChanged(PlotModeSettings settings, boolean combined, int count) {
	}

	/** The values were shown or hidden. */
	public void onToggle(PlotModeSettings settings, boolean combined) {
	}

	/** The axis display changed; the charts are drawn again. */
	public void onRedraw(PlotModeSettings settings, boolean combined) {
	}

	/** Automatic ranging was turned on or off; the charts are told to range again. */
	public void onNotifyChanged(PlotModeSettings settings, boolean value) {
	}

	public void plotModeChanged(PlotModeSettings settings, PlotModeModel.PlotMode oldMode, PlotModeModel.PlotMode newMode) {
		onPlotModeChanged(settings, oldMode, newMode);
	}

	public void axisModeChanged(PlotModeSettings settings, PlotModeModel.AxisMode oldMode, PlotModeModel.AxisMode newMode) {
		onAxisModeChanged(settings, oldMode, newMode);
	}

	/**
	 * The second axis goes to onExpiryAxisModeChanged, not onAxisModeChanged.
	 */
	public void secondAxisModeChanged(PlotModeSettings settings, PlotModeModel.AxisMode oldMode, PlotModeModel.AxisMode newMode) {
		onExpiryAxisModeChanged(settings, oldMode, newMode);
	}

	public void stackModeChanged(PlotModeSettings settings, PlotModeModel.StackMode oldMode, PlotModeModel.StackMode newMode) {
		onStackModeChanged(settings, oldMode, newMode);
	}

	/**
	 * Legend mode changes reach no hook; a view that needs them overrides this method itself.
	 */
	public void legendModeChanged(PlotModeSettings settings, PlotModeModel.LegendMode oldMode, PlotModeModel.LegendMode newMode) {
	}

	public void secondLegendModeChanged(PlotModeSettings settings, PlotModeModel.LegendMode oldMode, PlotModeModel.LegendMode newMode) {
	}

	public void crossHairModeChanged(PlotModeSettings settings, PlotModeModel.CrossHairMode oldMode, PlotModeModel.CrossHairMode newMode) {
		onCrossHairModeChanged(settings, oldMode, newMode);
	}

	/**
	 * sharedAxes arrives in onSelectionChanged as combined, and precision as count.
	 */
	public void rangeChanged(PlotModeSettings settings, boolean sharedAxes, int precision) {
		onSelectionChanged(settings, sharedAxes, precision);
	}

	/**
	 * visible arrives in onToggle as combined.
	 */
	public void visibleChanged(PlotModeSettings settings, boolean visible) {
		onToggle(settings, visible);
	}

	/**
	 * Both showAxisChanged and invertedChanged end in onRedraw; the flag is showAxis here and
	 * inverted below, so the hook cannot tell them apart.
	 */
	public void showAxisChanged(PlotModeSettings settings, boolean showAxis) {
		onRedraw(settings, showAxis);
	}

	/**
	 * autoRange arrives in onNotifyChanged as value.
	 */
	public void autoRangeChanged(PlotModeSettings settings, boolean autoRange) {
		onNotifyChanged(settings, autoRange);
	}

	public void invertedChanged(PlotModeSettings settings, boolean inverted) {
		onRedraw(settings, inverted);
	}
}
