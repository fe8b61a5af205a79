/*
 * Checks the money flow index calculator, run over hand-built bars with an avgLength window, one
 * input series and one output series. Bar 0 has no earlier typical price to compare with, so it
 * gets no value. An up bar adds its typical price times volume to the positive flow and a down bar
 * adds to the negative flow. A missing input on a bar leaves that bar without a value.
 */
package com.ib.indicators.moneyflowindex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ib.indicators.Series;
import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.OutputSeries;

public class MoneyFlowIndexCalculatorTest {

    /**
     * Runs a fresh calculator over the whole series and returns the filled output, so every test
     * starts with no state left over from another.
     */
    private static OutputSeries mfi(int period, DataSeries bars) {
        Series.Out out = Series.out(60);
        new MoneyFlowIndexCalculator().calculate(Series.params("avgLength", period), new DataSeries[] { bars },
                new OutputSeries[] { out });
        return out;
    }

    @Test
    public void upAndDownTypicalPricesSplitTheMoneyFlow() {
        // typical prices 10, 12 (up, flow 1200), 9 (down, flow 900), 9 (flat)
        OutputSeries out = mfi(2, Series.bars(new double[] { 11, 9, 10, 50 }, new double[] { 12, 12, 12, 100 },
                new double[] { 9, 9, 9, 100 }, new double[] { 9, 9, 9, 70 }));
        assertEquals(Series.NONE, out.getValue(0), 0);
        // bar 1 has no bar before its window to compare the first typical price with
        assertEquals(Series.NONE, out.getValue(1), 0);
        // The window of bar 2 holds bar 1 (up, 1200) and bar 2 (down, 900), so the ratio is 1200 /
        // 900 and the index is about 57.14.
        assertEquals(100.0 - 100.0 / (1.0 + 1200.0 / 900.0), out.getValue(2), 1e-9);
        // window of bar 3: only the down bar counts
        assertEquals(0.0, out.getValue(3), 1e-9);
    }

    @Test
    public void missingInputGivesNoValue() {
        OutputSeries out = mfi(1, Series.bars(new double[] { 10, 9, 9, 5 }, new double[] { 11, Series.NONE, 10, 5 }));
        // The second bar's second value is missing, so with a period of 1 its own window can't be
        // priced.
        assertEquals(Series.NONE, out.getValue(1), 0);
    }
}
