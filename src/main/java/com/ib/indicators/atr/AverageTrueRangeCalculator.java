package com.ib.indicators.atr;

import com.ib.indicators.basic.Bars;
import com.ib.indicators.basic.LineCalculator;
import com.ib.support.indicator.IndicatorParams;

/**
 * Average true range: Wilder's average of the true range over length bars.
 */
public class AverageTrueRangeCalculator extends LineCalculator {
    private int length = 14;

    /**
     * Keeps the length, so getLookback reports the one of the last calculation; before any
     * calculation it is 14.
     */
    protected double[][] compute(IndicatorParams params, Bars bars) {
        // An "avgLength" that is not above zero falls back to 14.
        length = length(params, 14);
        return new double[][] { Bars.wilder(bars.trueRange(), length) };
    }

    public int getLookback() {
        return length;
    }
}
