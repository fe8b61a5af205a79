package com.ib.indicators.keltnerchannel;

import com.ib.indicators.basic.Bars;
import com.ib.indicators.basic.LineCalculator;
import com.ib.support.indicator.IndicatorParams;

/**
 * Keltner channel: the exponential average of the typical price (middle), and twice the average
 * true range above (upper) and below it (lower), both over length bars.
 */
public class KeltnerChannelCalculator extends LineCalculator {
    public static final double WIDTH = 2.0;
    private int length = 20;

    protected double[][] compute(IndicatorParams params, Bars bars) {
        length = length(params, 20);
        // The middle is an exponential average, while the band width uses Wilder's average.
        double[] middle = Bars.ema(bars.typical(), length);
        double[] range = Bars.wilder(bars.trueRange(), length);
        double[] upper = Bars.empty(bars.size);
        double[] lower = Bars.empty(bars.size);
        for (int i = 0; i < bars.size; i++) {
            // A bar gets bands only where both averages are present.
            if (Bars.has(middle[i]) && Bars.has(range[i])) {
                // Example: middle 100 and range 1.5 give 103 and 97.
                upper[i] = middle[i] + WIDTH * range[i];
                lower[i] = middle[i] - WIDTH * range[i];
            }
        }
        return new double[][] { upper, middle, lower };
    }

    public int getLookback() {
        return length;
    }
}
