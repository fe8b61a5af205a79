package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.PlotModeModel.AxisMode;

/**
 * Case numbers of the axis modes for the curve views' switches: 1 for one shared chart, 2 for a
 * chart per curve.
 */
final class ModeSwitchMap {

	/**
	 * Indexed by ordinal; any mode besides SHARED and UNIQUE keeps 0, matching no case.
	 */
	static final int[] modeIndex = new int[AxisMode.values().length];
	/**
	 * The same array as modeIndex, not a copy.
	 */
	static final int[] indices = modeIndex;

	static {
		modeIndex[AxisMode.SHARED.ordinal()] = 1;
		modeIndex[AxisMode.UNIQUE.ordinal()] = 2;
	}

	private ModeSwitchMap() {
	}
}
