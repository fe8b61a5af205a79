package com.ib.indicators.bollinger;

import com.ib.indicators.basic.Bars;
import com.ib.indicators.basic.LineCalculator;
import com.ib.support.indicator.IndicatorParams;

/**
 * Bollinger bands: the simple average of the closes (middle), and two standard deviations of
 * the closes over the same window above (upper) and below it (lower).
 */
public class BollingerBandsCalculator extends LineCalculator {
    public static final double WIDTH = 2.0;
    private int length = 20;

    protected double[][] compute(IndicatorParams params, Bars bars) {
        length = length(params, 20);
        double[] middle = Bars.sma(bars.close, length);
        double[] upper = Bars.empty(bars.size);
        double[] lower = Bars.empty(bars.size);
        for (int i = 0; i < bars.size; i++) {
            // A present middle means every close of its window is present, so the loop below reads
            // only present closes.
            if (!Bars.has(middle[i])) {
                continue;
            }
            double sq = 0;
            // Divides by length, the population deviation. Example: closes 1, 2, 3 around 2 give
            // sqrt(2 / 3), about 0.816.
            for (int j = i - length + 1; j <= i; j++) {
                double d = bars.close[j] - middle[i];
                sq += d * d;
            }
            double deviation = Math.sqrt(sq / length);
            upper[i] = middle[i] + WIDTH * deviation;
            lower[i] = middle[i] - WIDTH * deviation;
        }
        // The order upper, middle, lower sets output indexes 0, 1, 2.
        return new double[][] { upper, middle, lower };
    }

    /**
     * The first value is at index length - 1.
     */
    public int getLookback() {
        return length - 1;
    }
}
