package com.ib.indicators.basic;

import com.ib.support.indicator.Calculator;
import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.IndicatorParams;
import com.ib.support.indicator.OutputSeries;

/**
 * Base of the calculators that compute all their lines over all bars at once. Each line is
 * written to the output of the same index at the bar times.
 */
public abstract class LineCalculator implements Calculator {

    public void calculate(IndicatorParams params, DataSeries[] in, OutputSeries[] out) {
        // The input is copied once per calculation.
        Bars bars = new Bars(in[0]);
        double[][] lines = compute(params, bars);
        // Only as many lines as there are outputs are written; extra lines or outputs are left
        // alone.
        for (int k = 0; k < lines.length && k < out.length; k++) {
            // Cleared first, so values from an earlier run do not stay at times no longer in the
            // input.
            out[k].clear();
            for (int i = 0; i < bars.size; i++) {
                out[k].set(bars.time[i], lines[k][i]);
            }
        }
    }

    /** The "avgLength" setting, or def when it is not set. */
    protected static int length(IndicatorParams params, int def) {
        // Any value not above zero gives def.
        int length = params.getInt("avgLength");
        return length > 0 ? length : def;
    }

    /** The values of each line, one per bar. */
    protected abstract double[][] compute(IndicatorParams params, Bars bars);
}
