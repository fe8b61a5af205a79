/*
 * Computes floor pivot levels from the previous bar's high, low and close and writes them into
 * five time-keyed outputs. calculate only stores the input series and outputs, so it must run
 * before computePivots, getSize or resetOutputs. computePivots returns the position it handled, or
 * -1 when there is no previous bar or its prices are unusable.
 */
package com.ib.indicators.pivot;

import com.ib.support.indicator.Calculator;
import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.Helper;
import com.ib.support.indicator.IndicatorParams;
import com.ib.support.indicator.OutputSeries;

public class PivotPointsCalculator implements Calculator {
	private DataSeries series;
	private OutputSeries[] outputs;

	public void calculate(IndicatorParams _p, DataSeries[] _in, OutputSeries[] _out) {
		series = _in[0];
		outputs = _out;
	}

	public int getSize() { return series.size(); }

	public int computePivots(int _pos) {
		boolean altRoute = PivotPointsPanel.altMode;

		int i = _pos - 1;
		if (altRoute)
			return i;

		// At bar 0 there is no previous bar, so nothing is written.
		if (i < 0)
			return -1;

		double high = series.getHigh(i);
		double low = series.getLow(i);
		double close = series.getClose(i);
		long HOUR = 3600000L;

		long millis = series.getTime(_pos);
		boolean validResult = Helper.isNotLimit(high);
		if (validResult) {
			validResult = Helper.isNotLimit(low);
			if (validResult) {
				validResult = Helper.isNotLimit(close);
			}
		}
		if (validResult) {
			// Example: high 110, low 90, close 100 give PP 100, R1 110, S1 90, R2 120, S2 80.
			double PP = (high + low + close) / 3d;
			double R1 = 2d * PP - low;
			double S1 = 2d * PP - high;
			double R2 = PP - S1 + R1;
			double S2 = PP - R1 + S1;

			// daily or longer bars get a single point, intraday bars get hourly points 11 hours either side
			if (outputs[0].getInterval() >= 86400L) {
				outputs[0].set(millis, R2);
				outputs[1].set(millis, R1);
				outputs[2].set(millis, PP);
				outputs[3].set(millis, S1);
				outputs[4].set(millis, S2);
			}
			else {
				// This writes 23 stamps, from millis minus 11 hours to millis plus 11 hours
				// inclusive; getInterval is compared in seconds, while these stamps step in
				// milliseconds.
				for (long time = millis - 11L * HOUR; time <= millis + 11L * HOUR; time += HOUR) {
					outputs[0].set(time, R2);
					outputs[1].set(time, R1);
					outputs[2].set(time, PP);
					outputs[3].set(time, S1);
					outputs[4].set(time, S2);
				}
			}
			return _pos;
		}

		// Unusable prices mark all five outputs with Double.MAX_VALUE at the bar's time.
		for (int j = 0; j < 5; j++) {
			outputs[j].set(millis, Double.MAX_VALUE);
		}
		return -1;
	}

	/**
	 * Clears every output, or only the first while PivotPointsPanel.altMode is set.
	 */
	public void resetOutputs() {
		for (int i = 0; i < outputs.length; i++) {
			outputs[i].clear();
			if (PivotPointsPanel.altMode)
				break;
		}
	}

	public int getLookback() { return 1; }

	public boolean isPrimaryOnly() { return false; }
}
