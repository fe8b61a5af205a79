package com.ib.indicators.uo;

import com.ib.indicators.basic.Bars;
import com.ib.indicators.basic.LineCalculator;
import com.ib.support.indicator.IndicatorParams;

/**
 * Ultimate oscillator: buying pressure (close less the lower of low and previous close) over true
 * range, summed over length, twice and four times length bars, weighted 4:2:1, from 0 to 100.
 */
public class UltimateOscillatorCalculator extends LineCalculator {
    private int length = 7;

    protected double[][] compute(IndicatorParams params, Bars bars) {
        // Kept in the field because getLookback reports the length of the last compute call.
        length = length(params, 7);
        double[] pressure = Bars.empty(bars.size);
        double[] range = bars.trueRange();
        // Starts at 1 because the pressure needs the previous close.
        for (int i = 1; i < bars.size; i++) {
            if (Bars.has(bars.close[i]) && Bars.has(bars.low[i]) && Bars.has(bars.close[i - 1])) {
                pressure[i] = bars.close[i] - Math.min(bars.low[i], bars.close[i - 1]);
            } else {
                // The range takes the pressure's empty value, so a bar without pressure has no
                // range either.
                range[i] = pressure[i];
            }
        }
        // Bar 0 has no previous close, so its range is blanked like its pressure.
        range[0] = pressure[0];
        double[] result = Bars.empty(bars.size);
        double[][] p = { Bars.sum(pressure, length), Bars.sum(pressure, 2 * length), Bars.sum(pressure, 4 * length) };
        double[][] r = { Bars.sum(range, length), Bars.sum(range, 2 * length), Bars.sum(range, 4 * length) };
        for (int i = 0; i < bars.size; i++) {
            // All three range sums are divisors, so each must be positive.
            if (Bars.has(p[2][i]) && Bars.has(r[2][i]) && r[0][i] > 0 && r[1][i] > 0 && r[2][i] > 0) {
                // The weights 4, 2 and 1 sum to 7. If all three ratios are 0.5, the result is 100
                // * (2 + 1 + 0.5) / 7 = 50.
                result[i] = 100.0 * (4 * p[0][i] / r[0][i] + 2 * p[1][i] / r[1][i] + p[2][i] / r[2][i]) / 7.0;
            }
        }
        return new double[][] { result };
    }

    public int getLookback() {
        // The longest window: 28 bars with the default length.
        return 4 * length;
    }
}
