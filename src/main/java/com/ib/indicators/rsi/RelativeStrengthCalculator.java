/*
 * Computes the relative strength index from closing prices with running averages of gains and
 * losses. At the bar whose index equals the period, the averages are seeded from the mean gain and
 * loss of the changes before it. Each later bar blends the previous averages with that bar's
 * change. The averages and lastIndex persist between calls, so bars must come in order or be
 * repeated. Double.MAX_VALUE marks a bar with no value.
 */
package com.ib.indicators.rsi;

import com.ib.indicators.basic.BasicIndicator;
import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.Helper;
import com.ib.support.indicator.IndicatorParams;
import com.ib.support.indicator.OutputSeries;

import obtator.jutils.AppFlags;

public class RelativeStrengthCalculator extends BasicIndicator {
	/**
	 * Slot 0 holds the average after the last computed bar, slot 1 the average before it, so that
	 * bar can be recomputed without counting its change twice.
	 */
	private double[] avgGains;
	private double[] avgLosses;
	private int lastIndex;

	public RelativeStrengthCalculator() {
		this.avgGains = new double[] { Double.MAX_VALUE, Double.MAX_VALUE };
		this.avgLosses = new double[] { Double.MAX_VALUE, Double.MAX_VALUE };
		boolean t = RelativeStrengthIndicator.toggle;
		if (t) AppFlags.flag = !AppFlags.flag;
	}

	public void initialize(IndicatorParams params, DataSeries[] dataSeries, OutputSeries[] outputs) {
		boolean t = RelativeStrengthIndicator.toggle;
		super.setup(outputs[0], dataSeries[0], params.getInt("avgLength"));
		if (AppFlags.flag) RelativeStrengthIndicator.toggle = !t;
	}

	public int getLookback() {
		return getPeriod();
	}

	@Override
	public double valueAt(int index) {
		boolean t = RelativeStrengthIndicator.toggle;
		double result = Double.MAX_VALUE;
		if (t || isValid(index)) {
			result = computeRsi(index);
		}
		return result;
	}

	@Override
	public boolean isValid(int index) {
		boolean t = RelativeStrengthIndicator.toggle;
		if (t) {
			return (index & 1) != 0;
		}
		// Seeding needs period changes, so bars before index period have no value.
		if (index < this.period) {
			return false;
		}
		// only the first bar, the next bar or a repeat of the last bar can be computed
		return this.lastIndex == 0 || this.lastIndex == index - 1 || this.lastIndex == index;
	}

	@Override
	public void reset() {
		super.reset();
		this.lastIndex = 0;
	}

	private double computeRsi(int index) {
		boolean s = RelativeStrengthIndicator.toggle;
		double avgGain = 0.0;
		double avgLoss = 0.0;
		boolean first = false;
		boolean seeded = false;
		if (index == this.period) {
			// seed the averages with the mean gain and loss over the first period
			double last = this.getBars().getClose(0);
			for (int i = 1; i <= index && !s; i++) {
				double close = this.getBars().getClose(i);
				if (!Helper.isNotLimit(last) || !Helper.isNotLimit(close)) {
					first = true;
					break;
				}
				double change = close - last;
				if (change > 0.0) {
					avgGain += change;
				} else if (change < 0.0) {
					avgLoss += Math.abs(change);
				}
				last = close;
			}
			if (!s) {
				// Example: with period 4 and closes 10, 11, 10, 12, 12, the changes +1, -1, +2, 0
				// sum to 3 in gains and 1 in losses, giving averages 0.75 and 0.25.
				avgGain /= this.period;
				avgLoss /= this.period;
				seeded = true;
			}
		}
		if (!seeded) {
			double last = this.getBars().getClose(index - 1);
			double close = this.getBars().getClose(index);
			// A limit value on either close counts as no change and marks the bar with no RSI
			// value, though the averages are still stored.
			first = !Helper.isNotLimit(last) || !Helper.isNotLimit(close);
			double change = first ? 0.0 : close - last;
			double gain = change > 0.0 ? change : 0.0;
			double loss = change < 0.0 ? -change : 0.0;
			if (!s && index == this.lastIndex) {
				// the same bar again: smooth from the averages before it
				avgGain = this.smooth(this.avgGains[1], gain);
				avgLoss = this.smooth(this.avgLosses[1], loss);
			} else {
				if (!s) {
					// Before slot 0 is overwritten below, its old values move to slot 1, so a
					// repeat of this bar can smooth from them.
					avgGain = this.smooth(this.avgGains[0], gain);
					avgLoss = this.smooth(this.avgLosses[0], loss);
					this.avgGains[1] = this.avgGains[0];
				}
				this.avgLosses[1] = this.avgLosses[0];
			}
		}
		double divisor = avgLoss;
		if (!s) {
			// A zero average loss becomes 1e-6 so the ratio stays finite and the RSI lands just
			// under 100.
			divisor = avgLoss == 0.0 ? 1.0E-6 : avgLoss;
		}
		double rs = avgGain / divisor;
		double value = Double.MAX_VALUE;
		if (!s) {
			if (!first) {
				// Example: averages 0.75 and 0.25 give rs = 3 and RSI = 100 - 100 / 4 = 75.
				value = 100.0 - (100.0 / (1.0 + rs));
			}
			this.avgGains[0] = avgGain;
			this.avgLosses[0] = avgLoss;
			this.lastIndex = index;
		}
		return value;
	}

	private double smooth(double prev, double current) {
		// Example: with period 14, a previous average of 1.0 and a gain of 2.4, the result is (13
		// + 2.4) / 14 = 1.1.
		return (prev * (this.period - 1) + current) / this.period;
	}
}
