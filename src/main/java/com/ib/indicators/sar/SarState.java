package com.ib.indicators.sar;

/**
 * The Parabolic SAR state left after one bar: the SAR, the acceleration step, the trend, whether it
 * just reversed, and the extremes of the trend.
 */
class SarState {
	/**
	 * All fields are final, so a state never changes after construction. The extremes are those of
	 * the current trend.
	 */
	private final double sar;
	private final double step;
	private final int trend;
	private final boolean reversed;
	private final double highestHigh;
	private final double lowestLow;

	SarState(double sar, double step, int trend, boolean reversed, double highestHigh, double lowestLow) {
		this.sar = sar;
		this.step = step;
		this.trend = trend;
		this.reversed = reversed;
		this.highestHigh = highestHigh;
		this.lowestLow = lowestLow;
	}

	double getSar() {
		return sar;
	}

	double getStep() {
		return step;
	}

	int getTrend() {
		return trend;
	}

	boolean isReversed() {
		return reversed;
	}

	double getHighestHigh() {
		return highestHigh;
	}

	double getLowestLow() {
		return lowestLow;
	}
}
