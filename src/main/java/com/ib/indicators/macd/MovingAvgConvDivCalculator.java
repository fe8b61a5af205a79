package com.ib.indicators.macd;

import com.ib.indicators.basic.Bars;
import com.ib.indicators.basic.LineCalculator;
import com.ib.support.indicator.IndicatorParams;

/**
 * MACD: the 12-bar less the 26-bar exponential average of the closes, its exponential average
 * over the signal length, and the difference of the two (histogram).
 */
public class MovingAvgConvDivCalculator extends LineCalculator {
    public static final int FAST = 12;
    public static final int SLOW = 26;
    private int signalLength = 9;

    protected double[][] compute(IndicatorParams params, Bars bars) {
        // Kept in the field because getLookback reports the signal length of the last compute
        // call.
        signalLength = length(params, 9);
        double[] fast = Bars.ema(bars.close, FAST);
        double[] slow = Bars.ema(bars.close, SLOW);
        double[] macd = Bars.empty(bars.size);
        for (int i = 0; i < bars.size; i++) {
            // MACD stays empty on bars where either average has no value yet.
            if (Bars.has(fast[i]) && Bars.has(slow[i])) {
                macd[i] = fast[i] - slow[i];
            }
        }
        double[] signal = Bars.ema(macd, signalLength);
        double[] histogram = Bars.empty(bars.size);
        for (int i = 0; i < bars.size; i++) {
            // The histogram needs both lines, so it starts where the signal does.
            if (Bars.has(macd[i]) && Bars.has(signal[i])) {
                histogram[i] = macd[i] - signal[i];
            }
        }
        return new double[][] { macd, signal, histogram };
    }

    public int getLookback() {
        // With the default signal length this is 26 + 9 - 2 = 33.
        return SLOW + signalLength - 2;
    }
}
