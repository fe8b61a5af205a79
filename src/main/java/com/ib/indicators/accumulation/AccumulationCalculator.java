package com.ib.indicators.accumulation;

import com.ib.indicators.basic.Bars;
import com.ib.indicators.basic.LineCalculator;
import com.ib.support.indicator.IndicatorParams;

/**
 * Accumulation/distribution: the running total of the money flow volume; a bar without a value
 * leaves the total as it is.
 */
public class AccumulationCalculator extends LineCalculator {

    protected double[][] compute(IndicatorParams params, Bars bars) {
        double[] flow = com.ib.indicators.basic.MoneyFlow.volume(bars);
        double[] result = Bars.empty(bars.size);
        double total = 0;
        for (int i = 0; i < bars.size; i++) {
            // A bar without a flow stays empty and the total carries on. For example, flows 5,
            // none, 3 give 5, empty, 8.
            if (Bars.has(flow[i])) {
                total += flow[i];
                result[i] = total;
            }
        }
        return new double[][] { result };
    }

    public int getLookback() {
        return 0;
    }
}
