/*
 * Computes a parabolic stop-and-reverse value per bar from open, high, low and close. Each SAR
 * moves from the previous SAR toward the prior bar's extreme by the current step. That step grows
 * by the increment while bars extend the trend, and falls back to the initial step when a close
 * crosses the SAR and the trend flips. computeBar restores the state saved under the previous
 * bar's time, lets the base class call valueAt, then saves the new state under this bar's time, so
 * any bar can be recomputed from its predecessor.
 */
package com.ib.indicators.sar;

import com.ib.indicators.basic.BasicCalculator;
import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.Helper;
import com.ib.support.indicator.IndicatorParams;
import com.ib.support.indicator.OutputSeries;

import java.util.Date;
import java.util.HashMap;

public class ParabolicSarCalculator extends BasicCalculator {
	public static final double DEFAULT_INITIAL_STEP = 0.02;
	public static final double DEFAULT_INCREMENT_STEP = 0.02;
	public static final double DEFAULT_MAX_STEP = 0.2;
	private static final int TREND_DOWN = 0;
	private static final int TREND_UP = 1;
	private static final double TINY_VALUE = Double.MIN_VALUE;
	private static final double HUGE_VALUE = Double.MAX_VALUE;
	/**
	 * Maps each bar's time, as a Date, to the SarState saved after computing that bar; reset
	 * clears it.
	 */
	private final HashMap savedStates;
	private double initialStep;
	private double maxStep;
	private double stepIncrement;
	private double currentStep;
	private int trend;
	/**
	 * Set by updateTrend when this bar's close crossed the SAR. The step resets on that bar, and
	 * the next bar's SAR starts at the extreme of the trend that just ended.
	 */
	private boolean reversed;
	/**
	 * Running extremes: getPriorExtreme widens them with each previous bar and loadExtremes
	 * restarts them from the current bar after a reversal.
	 */
	private double highestHigh;
	private double lowestLow;
	private double sar;
	public static boolean toggle;

	public ParabolicSarCalculator() {
		this.savedStates = new HashMap();
		this.currentStep = DEFAULT_INITIAL_STEP;
		this.trend = TREND_UP;
		this.reversed = false;
		this.highestHigh = Double.MIN_VALUE;
		this.lowestLow = Double.MAX_VALUE;
		this.sar = Double.MAX_VALUE;
	}

	private void setup(OutputSeries output, DataSeries dataSeries, double initialStep, double maxStep, double stepIncrement) {
		super.setup(output, dataSeries);
		this.currentStep = initialStep;
		// initialStep is also the value that resetStep and restoreState return the step to.
		this.initialStep = initialStep;
		this.maxStep = maxStep;
		this.stepIncrement = stepIncrement;
	}

	public void initialize(IndicatorParams params, DataSeries[] dataSeries, OutputSeries[] outputs) {
		double initStep = params.getDouble("initialStep");
		double maxStep = params.getDouble("maximumStep");
		double stepIncr = params.getDouble("incrementStep");
		this.setup(outputs[0], dataSeries[0], initStep, maxStep, stepIncr);
	}

	@Override
	public void reset() {
		this.savedStates.clear();
		this.currentStep = DEFAULT_INITIAL_STEP;
		this.trend = TREND_UP;
		this.reversed = false;
		this.highestHigh = Double.MIN_VALUE;
		this.lowestLow = Double.MAX_VALUE;
		this.sar = Double.MAX_VALUE;
		super.reset();
	}

	public int getLookback() {
		// No warm-up bars are needed, since one bar can start a trend by itself.
		return 0;
	}

	@Override
	public int computeBar(int index) {
		// Restoring first means a repeated call for the same bar starts from the previous bar's
		// state, not this bar's own result. Saving afterwards stores the state the next bar will
		// restore.
		this.restoreState(index);
		int result = super.computeBar(index);
		this.saveState(index);
		return result;
	}

	@Override
	public double valueAt(int index) {
		// On the normal path, a bar that passes isValid continues from the restored SAR; otherwise
		// computeSar starts a fresh trend.
		double sarValue = !ParabolicSarCalculator.toggle && this.isValid(index) ? this.computeNext(index) : this.computeSar(index);
		this.sar = sarValue;
		return this.sar;
	}

	/**
	 * On the normal path, index 0 and indexes past the last bar are invalid, since a continuing
	 * SAR needs a previous bar.
	 */
	public boolean isValid(int i) {
		boolean t = ParabolicSarCalculator.toggle;
		int idx = i - 1;
		if (!t) {
			if (idx < 0) return false;
			idx = i;
		}
		if (t) {
			return (idx & 1) != 0;
		}
		if (idx < this.getBars().getCount()) return true;
		return false;
	}

	/**
	 * Starts a trend from a single bar: up when the close is at or above the open, with the SAR at
	 * the low; otherwise down, with the SAR at the high. Example: open 10, close 11, low 9.5 gives
	 * an up trend and SAR 9.5. Any limit price leaves Double.MAX_VALUE.
	 */
	private double computeSar(int index) {
		boolean t = ParabolicSarCalculator.toggle;
		double curOpen = this.getBars().getOpen(index);
		double curClose = this.getBars().getClose(index);
		double curHigh = this.getBars().getHigh(index);
		double curLow = this.getBars().getLow(index);
		double sarValue = Double.MAX_VALUE;
		if (!t) {
			if (Helper.isNotLimit(curOpen)) {
				if (Helper.isNotLimit(curClose)) {
					if (Helper.isNotLimit(curHigh)) {
						if (Helper.isNotLimit(curLow)) {
							// start a new trend from the direction of the bar
							this.highestHigh = curHigh;
							this.lowestLow = curLow;
							// ct is -1, 0 or 1 as open is below, equal to or above close; -1 and 0
							// both map to TREND_UP.
							int ct = curOpen < curClose ? -1 : (curOpen == curClose ? 0 : 1);
							ct = ct <= 0 ? TREND_UP : TREND_DOWN;
							this.trend = ct;
							sarValue = curOpen <= curClose ? curLow : curHigh;
						}
					}
				}
			}
		} else {
			sarValue = curOpen;
		}
		return sarValue;
	}

	/**
	 * Falls back to computeSar when there is no previous bar, the index is past the data, or no
	 * previous SAR was restored. Otherwise the order matters: the new SAR uses the previous bar's
	 * step and reversed flag, then the trend is tested against it, then the step is adjusted for
	 * the next bar.
	 */
	private double computeNext(int index) {
		boolean t = ParabolicSarCalculator.toggle;
		int fi = index - 1;
		if (!t) {
			if (fi < 0) {
				return this.computeSar(index);
			}
			fi = index;
			if (fi >= this.getBars().getCount()) {
				return this.computeSar(index);
			}
			// fi now flags whether a usable previous SAR was restored.
			fi = Helper.isNotLimit(this.sar) ? 1 : 0;
		}
		if (fi != 0) {
			double sarValue = this.isCrossedValue(index, this.sar);
			this.updateTrend(index, this.sar, sarValue);
			this.updateAcceleration(index);
			if (!t) {
				return sarValue;
			}
		}
		return this.computeSar(index);
	}

	/**
	 * Example: a previous SAR of 100, a reference high of 110 and a step of 0.02 give 100 + 10 *
	 * 0.02 = 100.2. After a reversal the SAR jumps to the reference price instead.
	 */
	private double isCrossedValue(int index, double prevSar) {
		boolean t = ParabolicSarCalculator.toggle;
		double price = this.getReferencePrice(index);
		double sarValue = HUGE_VALUE;
		if (t) {
			return prevSar;
		}
		if (Helper.isNotLimit(prevSar) && this.isSet(price)) {
			if (!this.reversed) {
				sarValue = prevSar + (price - prevSar) * this.currentStep;
			} else {
				sarValue = price;
			}
		}
		return sarValue;
	}

	/**
	 * Double.MAX_VALUE and Double.MIN_VALUE count as unset. Bar times passed here are widened from
	 * long to double.
	 */
	private boolean isSet(double value) {
		boolean t = ParabolicSarCalculator.toggle;
		if (value == Double.MAX_VALUE) return false;
		if (!t) {
			if (value == Double.MIN_VALUE) return false;
		}
		if (!t) {
			if (value == Double.MAX_VALUE) return false;
		}
		return true;
	}

	private double getReferencePrice(int index) {
		if (!ParabolicSarCalculator.toggle) {
			if (this.reversed) return this.getCurrentExtreme(index);
		}
		return this.getPriorExtreme(index);
	}

	/**
	 * Returns the previous bar's low in a down trend or its high in an up trend, the price the SAR
	 * is pulled toward, and widens the running extremes with that bar.
	 */
	private double getPriorExtreme(int index) {
		double high = this.getBars().getHigh(index - 1);
		double low = this.getBars().getLow(index - 1);
		this.highestHigh = Math.max(this.highestHigh, high);
		this.lowestLow = Math.min(this.lowestLow, low);
		return this.trend == TREND_DOWN ? low : high;
	}

	/**
	 * Returns the extreme of the trend that just ended, which is the highest high when the trend
	 * is now down, before restarting the extremes from the current bar.
	 */
	private double getCurrentExtreme(int index) {
		double value;
		if (!ParabolicSarCalculator.toggle) {
			if (this.trend == TREND_DOWN) {
				value = this.highestHigh;
			} else {
				value = this.lowestLow;
			}
		} else {
			value = this.lowestLow;
		}
		this.loadExtremes(index);
		return value;
	}

	private void loadExtremes(int index) {
		this.highestHigh = this.getBars().getHigh(index);
		this.lowestLow = this.getBars().getLow(index);
	}

	/**
	 * Outside a reversal the step grows only on bars that extend the trend; on a reversal it
	 * returns to the initial step.
	 */
	private void updateAcceleration(int index) {
		boolean t = ParabolicSarCalculator.toggle;
		if (!t) {
			if (!this.reversed) {
				if (this.shouldReverse(index)) {
					this.raiseStep();
				}
				return;
			}
		}
		this.resetStep();
	}

	/**
	 * True when the bar extends the current trend: a lower low in a down trend, a higher high in
	 * an up trend.
	 */
	private boolean shouldReverse(int index) {
		if (!ParabolicSarCalculator.toggle) {
			if (this.trend == TREND_DOWN) return this.isFallingLows(index);
		}
		return this.isRisingHighs(index);
	}

	private boolean isRisingHighs(int index) {
		boolean t = ParabolicSarCalculator.toggle;
		double high = this.getBars().getHigh(index);
		double phigh = this.getBars().getHigh(index - 1);
		// A limit value on either high counts as no new high.
		int cmp = Helper.isNotLimit(phigh) ? 1 : 0;
		if (!t) {
			if (cmp == 0) {
				cmp = 0;
			} else {
				cmp = Helper.isNotLimit(high) ? 1 : 0;
			}
		}
		if (!t) {
			if (cmp == 0) {
				cmp = 0;
			} else {
				// cmp is -1 only when this high exceeds the previous high, which maps to true
				// below.
				cmp = phigh < high ? -1 : (phigh == high ? 0 : 1);
			}
		}
		if (!t) {
			cmp = cmp < 0 ? 1 : 0;
		}
		return cmp != 0;
	}

	private boolean isFallingLows(int index) {
		boolean t = ParabolicSarCalculator.toggle;
		double low = this.getBars().getLow(index);
		double plow = this.getBars().getLow(index - 1);
		int cmp = Helper.isNotLimit(plow) ? 1 : 0;
		if (!t) {
			if (cmp == 0) {
				cmp = 0;
			} else {
				cmp = Helper.isNotLimit(low) ? 1 : 0;
			}
		}
		if (!t) {
			if (cmp == 0) {
				cmp = 0;
			} else {
				// cmp is 1 only when this low is below the previous low.
				cmp = plow > low ? 1 : (plow == low ? 0 : -1);
			}
		}
		if (!t) {
			cmp = cmp > 0 ? 1 : 0;
		}
		return cmp != 0;
	}

	private void raiseStep() {
		if (!ParabolicSarCalculator.toggle) {
			// The limit is checked before adding, so the step can pass maxStep by up to one
			// increment; for example 0.19 + 0.02 = 0.21 with a maximum of 0.2.
			if (!(this.currentStep < this.maxStep)) return;
		}
		this.currentStep += this.stepIncrement;
	}

	private void resetStep() {
		this.currentStep = this.initialStep;
	}

	/**
	 * A reversal needs both closes to be real values and the close to move through the SAR between
	 * the previous bar and this one.
	 */
	private boolean isReversal(int index, double prevSar, double sarValue) {
		boolean t = ParabolicSarCalculator.toggle;
		double close = this.getBars().getClose(index);
		double prevClose = this.getBars().getClose(index - 1);
		boolean cmp = Helper.isNotLimit(prevClose);
		if (!t) {
			cmp = cmp && Helper.isNotLimit(close) && this.isCrossed(prevSar, sarValue, prevClose, close);
		}
		return cmp;
	}

	private boolean isCrossed(double prevSar, double sarValue, double prevClose, double close) {
		boolean t = ParabolicSarCalculator.toggle;
		int ct = this.trend;
		if (t) {
			return (ct & 1) != 0;
		}
		// In a down trend the SAR sits above price, so a cross needs the previous close at or
		// below the previous SAR and this close above the new SAR; an up trend mirrors this.
		if (ct == TREND_DOWN) {
			return sarValue < close && prevSar >= prevClose;
		}
		return sarValue > close && prevSar <= prevClose;
	}

	private void updateTrend(int index, double prevSar, double sarValue) {
		boolean t = ParabolicSarCalculator.toggle;
		// Records whether this bar reversed; only a reversal flips the trend.
		this.reversed = this.isReversal(index, prevSar, sarValue);
		if (!t) {
			if (!this.reversed) return;
		}
		int tr = this.trend;
		if (!t) {
			tr = tr == TREND_DOWN ? TREND_UP : TREND_DOWN;
		}
		this.trend = tr;
	}

	// restores the state saved after the previous bar, so a bar can be recomputed
	private void restoreState(int index) {
		boolean t = ParabolicSarCalculator.toggle;
		// Defaults come first, so a bar with no predecessor or no saved state starts with an unset
		// SAR, and computeNext then falls back to computeSar.
		this.currentStep = this.initialStep;
		this.trend = TREND_UP;
		this.reversed = false;
		this.highestHigh = Double.MIN_VALUE;
		this.lowestLow = Double.MAX_VALUE;
		this.sar = Double.MAX_VALUE;
		int prior = this.isValid(index) ? 1 : 0;
		if (!t) {
			if (prior == 0) return;
			// The state to restore is the one keyed by the previous bar's time.
			prior = index - 1;
		}
		long time = this.getBars().getTime(prior);
		if (this.isSet(time)) {
			Date date = new Date(time);
			SarState state = (SarState)this.savedStates.get(date);
			if (!t) {
				if (state == null) return;
				this.currentStep = state.getStep();
				this.trend = state.getTrend();
				this.reversed = state.isReversed();
				this.highestHigh = state.getHighestHigh();
				this.lowestLow = state.getLowestLow();
			}
			this.sar = state.getSar();
		}
	}

	private void saveState(int index) {
		long time = this.getBars().getTime(index);
		if (this.isSet(time)) {
			Date date = new Date(time);
			SarState state = new SarState(this.sar, this.currentStep, this.trend, this.reversed, this.highestHigh, this.lowestLow);
			// Keyed by bar time, so recomputing a bar overwrites its earlier entry, and bars with
			// equal times share one entry.
			this.savedStates.put(date, state);
		}
	}
}
