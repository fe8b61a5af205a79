package com.ib.indicators.envelope;

import com.ib.indicators.basic.Bars;
import com.ib.indicators.basic.LineCalculator;
import com.ib.support.indicator.IndicatorParams;

/**
 * Envelope: the simple average of the closes (middle) with lines a fixed percentage above
 * (upper) and below it (lower).
 */
public class EnvelopeCalculator extends LineCalculator {
    public static final double PERCENT = 2.5;
    private int length = 20;

    protected double[][] compute(IndicatorParams params, Bars bars) {
        length = length(params, 20);
        double[] middle = Bars.sma(bars.close, length);
        double[] upper = Bars.empty(bars.size);
        double[] lower = Bars.empty(bars.size);
        for (int i = 0; i < bars.size; i++) {
            if (Bars.has(middle[i])) {
                // Example: a middle of 100 gives 102.5 and 97.5.
                upper[i] = middle[i] * (1.0 + PERCENT / 100.0);
                lower[i] = middle[i] * (1.0 - PERCENT / 100.0);
            }
        }
        // The order upper, middle, lower sets output indexes 0, 1, 2.
        return new double[][] { upper, middle, lower };
    }

    public int getLookback() {
        return length - 1;
    }
}
