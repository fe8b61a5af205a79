package com.ib.indicators.stochastic;

import com.ib.indicators.basic.Bars;
import com.ib.indicators.basic.LineCalculator;
import com.ib.support.indicator.IndicatorParams;

/**
 * Stochastic oscillator: %K, where the close lies in the high-low range of the last length bars
 * (0 to 100), and %D, the 3-bar simple average of %K.
 */
public class StochasticOscillatorCalculator extends LineCalculator {
    public static final int D_LENGTH = 3;
    private int length = 14;

    protected double[][] compute(IndicatorParams params, Bars bars) {
        // Kept in the field because getLookback reports the length of the last compute call.
        length = length(params, 14);
        double[] highest = Bars.highest(bars.high, length);
        double[] lowest = Bars.lowest(bars.low, length);
        double[] k = Bars.empty(bars.size);
        for (int i = 0; i < bars.size; i++) {
            // A flat range, where highest equals lowest, would divide by zero, so %K stays empty
            // there.
            if (Bars.has(highest[i]) && Bars.has(lowest[i]) && Bars.has(bars.close[i]) && highest[i] > lowest[i]) {
                // For a high of 12, a low of 8 and a close of 11, %K is 100 * 3 / 4 = 75.
                k[i] = 100.0 * (bars.close[i] - lowest[i]) / (highest[i] - lowest[i]);
            }
        }
        return new double[][] { k, Bars.sma(k, D_LENGTH) };
    }

    public int getLookback() {
        // With the default length of 14 this is 13.
        return length - 1;
    }
}
