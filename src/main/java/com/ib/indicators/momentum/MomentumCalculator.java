package com.ib.indicators.momentum;

import com.ib.indicators.basic.Bars;
import com.ib.indicators.basic.LineCalculator;
import com.ib.support.indicator.IndicatorParams;

/**
 * Momentum: the close less the close length bars earlier.
 */
public class MomentumCalculator extends LineCalculator {
    private int length = 10;

    protected double[][] compute(IndicatorParams params, Bars bars) {
        // Kept in the field because getLookback reports the length of the last compute call.
        length = length(params, 10);
        double[] result = Bars.empty(bars.size);
        // Starting at length keeps i - length from going negative; earlier bars stay empty.
        for (int i = length; i < bars.size; i++) {
            if (Bars.has(bars.close[i]) && Bars.has(bars.close[i - length])) {
                result[i] = bars.close[i] - bars.close[i - length];
            }
        }
        return new double[][] { result };
    }

    public int getLookback() {
        return length;
    }
}
