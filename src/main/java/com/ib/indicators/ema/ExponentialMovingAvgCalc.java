package com.ib.indicators.ema;

import com.ib.indicators.basic.Bars;
import com.ib.indicators.basic.LineCalculator;
import com.ib.support.indicator.IndicatorParams;

/**
 * Exponential moving average of the closes, seeded with the simple average of the first length
 * closes.
 */
public class ExponentialMovingAvgCalc extends LineCalculator {
    private int length = 20;

    protected double[][] compute(IndicatorParams params, Bars bars) {
        length = length(params, 20);
        // A missing close restarts the seed, so values resume only after length present closes.
        return new double[][] { Bars.ema(bars.close, length) };
    }

    public int getLookback() {
        return length - 1;
    }
}
