package com.ib.chart;

/**
 * A cached result of a volume query: the total volume and the vwap, and when they were taken.
 */
class DebuggableComponent {
	private final long totalVolume;
	private final double vwap;
	/**
	 * Wall-clock milliseconds taken at construction, to judge the age of the cached result.
	 */
	private final long time = System.currentTimeMillis();

	DebuggableComponent(long totalVolume, double vwap) {
		this.totalVolume = totalVolume;
		this.vwap = vwap;
	}

	long getTotalVolume() {
		return totalVolume;
	}

	double getVwap() {
		return vwap;
	}

	long getTime() {
		return time;
	}

	@Override
	public String toString() {
		return totalVolume + "@" + vwap;
	}
}
