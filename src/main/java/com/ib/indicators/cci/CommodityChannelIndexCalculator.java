package com.ib.indicators.cci;

import com.ib.indicators.basic.Bars;
import com.ib.indicators.basic.LineCalculator;
import com.ib.support.indicator.IndicatorParams;

/**
 * Commodity channel index: the typical price less its simple average, over 0.015 times the mean
 * deviation of the typical price from that average, over length bars.
 */
public class CommodityChannelIndexCalculator extends LineCalculator {
    private int length = 20;

    protected double[][] compute(IndicatorParams params, Bars bars) {
        length = length(params, 20);
        double[] typical = bars.typical();
        double[] average = Bars.sma(typical, length);
        double[] result = Bars.empty(bars.size);
        for (int i = 0; i < bars.size; i++) {
            // A present average means every typical price of its window is present.
            if (!Bars.has(average[i])) {
                continue;
            }
            double deviation = 0;
            for (int j = i - length + 1; j <= i; j++) {
                deviation += Math.abs(typical[j] - average[i]);
            }
            deviation /= length;
            // A flat window, with zero deviation, leaves the bar without a value instead of
            // dividing by zero.
            if (deviation > 0) {
                // Example: typical 103, average 100, deviation 2 give 3 / 0.03 = 100.
                result[i] = (typical[i] - average[i]) / (0.015 * deviation);
            }
        }
        return new double[][] { result };
    }

    public int getLookback() {
        return length - 1;
    }
}
