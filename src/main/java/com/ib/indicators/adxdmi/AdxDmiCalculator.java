package com.ib.indicators.adxdmi;

import com.ib.indicators.basic.Bars;
import com.ib.indicators.basic.LineCalculator;
import com.ib.support.indicator.IndicatorParams;

/**
 * Directional movement (Wilder): +DI and -DI, the averaged up and down moves over the averaged
 * true range, and ADX, the average of their spread over their sum, all from 0 to 100.
 */
public class AdxDmiCalculator extends LineCalculator {
    /**
     * Kept from the last compute, so getLookback matches the length that was used.
     */
    private int length = 14;

    protected double[][] compute(IndicatorParams params, Bars bars) {
        length = length(params, 14);
        double[] plusMove = Bars.empty(bars.size);
        double[] minusMove = Bars.empty(bars.size);
        double[] range = bars.trueRange();
        // The first bar has no previous bar, so it takes plusMove's empty value and adds no true
        // range.
        range[0] = plusMove[0];
        for (int i = 1; i < bars.size; i++) {
            if (!Bars.has(bars.high[i]) || !Bars.has(bars.low[i]) || !Bars.has(bars.high[i - 1]) || !Bars.has(bars.low[i - 1])) {
                // A bar missing its own or the previous high or low gets no move and no range.
                range[i] = plusMove[i];
                continue;
            }
            double up = bars.high[i] - bars.high[i - 1];
            double down = bars.low[i - 1] - bars.low[i];
            // Only the larger move counts, and only when positive. Equal moves give 0 to both
            // sides.
            plusMove[i] = up > down && up > 0 ? up : 0.0;
            minusMove[i] = down > up && down > 0 ? down : 0.0;
        }
        double[] plus = Bars.wilder(plusMove, length);
        double[] minus = Bars.wilder(minusMove, length);
        double[] tr = Bars.wilder(range, length);
        double[] plusDi = Bars.empty(bars.size);
        double[] minusDi = Bars.empty(bars.size);
        double[] dx = Bars.empty(bars.size);
        for (int i = 0; i < bars.size; i++) {
            // A zero true range would divide by zero, so those bars stay empty.
            if (!Bars.has(plus[i]) || !Bars.has(minus[i]) || !Bars.has(tr[i]) || tr[i] <= 0) {
                continue;
            }
            plusDi[i] = 100.0 * plus[i] / tr[i];
            minusDi[i] = 100.0 * minus[i] / tr[i];
            double sum = plusDi[i] + minusDi[i];
            dx[i] = sum > 0 ? 100.0 * Math.abs(plusDi[i] - minusDi[i]) / sum : 0.0;
        }
        return new double[][] { Bars.wilder(dx, length), plusDi, minusDi };
    }

    public int getLookback() {
        // ADX is a Wilder average of values that are themselves Wilder averages, so it needs about
        // two lengths. With 14, the lookback is 27.
        return 2 * length - 1;
    }
}
