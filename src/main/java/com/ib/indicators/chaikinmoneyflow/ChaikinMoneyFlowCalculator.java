package com.ib.indicators.chaikinmoneyflow;

import com.ib.indicators.basic.Bars;
import com.ib.indicators.basic.LineCalculator;
import com.ib.support.indicator.IndicatorParams;

/**
 * Chaikin money flow: the money flow volume over length bars divided by their volume.
 */
public class ChaikinMoneyFlowCalculator extends LineCalculator {
    private int length = 20;

    protected double[][] compute(IndicatorParams params, Bars bars) {
        length = length(params, 20);
        // A window with any missing high, low, close or volume has no sum.
        double[] flow = Bars.sum(com.ib.indicators.basic.MoneyFlow.volume(bars), length);
        double[] volume = Bars.sum(bars.volume, length);
        double[] result = Bars.empty(bars.size);
        for (int i = 0; i < bars.size; i++) {
            // Zero total volume leaves the bar without a value. Example: flows 50 and -10 over
            // volumes 100 and 100 give 40 / 200 = 0.2.
            if (Bars.has(flow[i]) && Bars.has(volume[i]) && volume[i] > 0) {
                result[i] = flow[i] / volume[i];
            }
        }
        return new double[][] { result };
    }

    public int getLookback() {
        return length - 1;
    }
}
