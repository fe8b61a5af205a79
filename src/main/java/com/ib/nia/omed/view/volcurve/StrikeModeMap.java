package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.PlotModeModel.PlotMode;

/**
 * Case numbers of the plot modes for the strike axis label: 1 when strikes are shown as a
 * percentage of the reference price.
 */
final class StrikeModeMap {

	/**
	 * By ordinal: RELATIVE 1, ABSOLUTE 2, and any other mode 0, matching no case.
	 */
	static final int[] indexByMode = new int[PlotMode.values().length];

	static {
		indexByMode[PlotMode.RELATIVE.ordinal()] = 1;
		indexByMode[PlotMode.ABSOLUTE.ordinal()] = 2;
	}

	private StrikeModeMap() {
	}
}
