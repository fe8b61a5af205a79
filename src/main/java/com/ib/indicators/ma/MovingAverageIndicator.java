package com.ib.indicators.ma;

import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.Helper;
import com.ib.support.indicator.OutputSeries;

/**
 * A moving average over the last length bars of a series, written bar by bar into an output
 * series; the output index of a bar is its index in the series.
 */
public abstract class MovingAverageIndicator extends MovingAvgBase {

    /** Takes the series and the window, and computes every bar. */
    public void initialize(OutputSeries output, DataSeries input, int length) {
        // Computes every bar right away.
        init(output, input, length);
    }

    /** Computes the bar; returns its output index, or -1 when it has no value yet. */
    public int calculate(int index) {
        // Writes the bar's value, Helper.LIMIT included, at its time.
        return computeBar(index);
    }

    /** Every close of the window has the same weight. */
    public static MovingAverageIndicator simple() {
        // No overrides: uses the equal weights of MovingAvgBase.
        return new MovingAverageIndicator() {
        };
    }

    /** Each close of the window is weighted by the volume of its bar. */
    public static MovingAverageIndicator volumeWeighted() {
        return new MovingAverageIndicator() {
            @Override
            public double valueAt(int index) {
                if (!isValid(index)) {
                    return Helper.LIMIT;
                }
                double sum = 0;
                double volume = 0;
                for (int i = index - length + 1; i <= index; i++) {
                    double close = getInput().getClose(i);
                    double v = getInput().getVolume(i);
                    // Any missing close or volume in the window leaves the bar without a value.
                    if (!Helper.isNotLimit(close) || !Helper.isNotLimit(v)) {
                        return Helper.LIMIT;
                    }
                    sum += close * v;
                    volume += v;
                }
                // Zero total volume gives no value. Example: closes 10 and 12 with volumes 1 and 3
                // give 46 / 4 = 11.5.
                return volume > 0 ? sum / volume : Helper.LIMIT;
            }
        };
    }

    /**
     * Exponential average: seeded with the simple average of the first length closes, then each
     * close weighs 2 / (length + 1).
     */
    public static MovingAverageIndicator exponential() {
        return new MovingAverageIndicator() {
            @Override
            public double valueAt(int index) {
                if (!isValid(index)) {
                    return Helper.LIMIT;
                }
                double seed = 0;
                // The seed takes the first length closes of the series, so one missing close there
                // leaves every bar without a value.
                for (int i = 0; i < length; i++) {
                    double close = getInput().getClose(i);
                    if (!Helper.isNotLimit(close)) {
                        return Helper.LIMIT;
                    }
                    seed += close;
                }
                double k = 2.0 / (length + 1);
                double ema = seed / length;
                // Each call walks from the seed up to index, so computing all n bars takes about n
                // * n / 2 steps. At index length - 1 the loop does not run and the seed is
                // returned.
                for (int i = length; i <= index; i++) {
                    double close = getInput().getClose(i);
                    // A missing close after the seed is skipped, and the previous average carries
                    // over. Example: length 3, so k = 0.5; a seed of 2 and a close of 4 give 3.
                    if (Helper.isNotLimit(close)) {
                        ema = close * k + ema * (1 - k);
                    }
                }
                return ema;
            }
        };
    }
}
