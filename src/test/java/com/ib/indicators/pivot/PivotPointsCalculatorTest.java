package com.ib.indicators.pivot;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ib.indicators.Series;
import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.OutputSeries;

public class PivotPointsCalculatorTest {

    private static Series.Out[] outs(long interval) {
        Series.Out[] o = new Series.Out[5];
        for (int i = 0; i < 5; i++) {
            o[i] = Series.out(interval);
        }
        return o;
    }

    @Test
    public void dailyBarsGetOneLevelSetFromThePreviousBar() {
        // Interval is in seconds: 86400 is daily, 300 below is intraday.
        Series.Out[] o = outs(86400);
        PivotPointsCalculator calc = new PivotPointsCalculator();
        calc.calculate(Series.params("avgLength", 1),
                new DataSeries[] { Series.bars(new double[] { 12, 9, 9 }, new double[] { 20, 1, 5 }) }, o);
        // Bar 0 has no previous bar to take levels from.
        assertEquals(-1, calc.computePivots(0));
        assertEquals(1, calc.computePivots(1));
        // From bar 0 (12, 9, 9): P = 10, R1 = 2P − L = 11, S1 = 2P − H = 8, R2 = P + range 3 = 13,
        // S2 = 7. Order: R2, R1, P, S1, S2.
        double[] expected = { 13, 11, 10, 8, 7 };
        for (int i = 0; i < 5; i++) {
            assertEquals(1, o[i].size());
            assertEquals(expected[i], o[i].getValue(0), 1e-9);
        }
    }

    @Test
    public void intradayBarsGetHourlyPointsAroundTheBar() {
        Series.Out[] o = outs(300);
        PivotPointsCalculator calc = new PivotPointsCalculator();
        calc.calculate(Series.params("avgLength", 1),
                new DataSeries[] { Series.bars(new double[] { 12, 9, 9 }, new double[] { 20, 1, 5 }) }, o);
        calc.computePivots(1);
        assertEquals(23, o[2].size());
        // The pivot level is still 10, from bar 0's high, low and close.
        assertEquals(10.0, o[2].getValue(22), 1e-9);
    }

    @Test
    public void missingPreviousValuesBlankEveryLevel() {
        Series.Out[] o = outs(86400);
        PivotPointsCalculator calc = new PivotPointsCalculator();
        calc.calculate(Series.params("avgLength", 1),
                new DataSeries[] { Series.bars(new double[] { 12, Series.NONE, 9 }, new double[] { 20, 1, 5 }) }, o);
        // One blank in the previous bar blanks all five outputs, not just those using it.
        assertEquals(-1, calc.computePivots(1));
        for (Series.Out out : o) {
            assertEquals(Series.NONE, out.getValue(0), 0);
        }
    }
}
