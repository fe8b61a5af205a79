package com.ib.nia.omed.model;

/**
 * The display modes of the volatility charts, as kept in PlotModeSettings.
 */
public final class PlotModeModel {

	/** Strikes on the x axis as absolute values or relative to the underlying price. */
	public enum PlotMode {
		ABSOLUTE,
		RELATIVE
	}

	/** Each chart has its own axis range, or all charts share one. */
	public enum AxisMode {
		UNIQUE,
		SHARED
	}

	/** The curves of several expiries in one chart, or one chart each side by side or stacked. */
	public enum StackMode {
		MERGED,
		HORIZONTAL,
		VERTICAL
	}

	public enum LegendMode {
		NONE,
		COMPACT,
		DETAILED
	}

	public enum CrossHairMode {
		NONE,
		VERTICAL
	}

	/**
	 * Only a holder of the mode enums; the private constructor keeps it from being instantiated.
	 */
	private PlotModeModel() {
	}
}
