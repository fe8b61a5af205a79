/*
 * Checks the RSI calculator: its first value is the mean of the first period's gains and losses,
 * and each later value uses Wilder smoothing, avg = (prev * (period - 1) + change) / period. The
 * calculator keeps its averages between calls, so the last bar can be recomputed on each tick.
 * Bars must be computed in order from the start, and reset clears what was computed. A missing
 * close gives no value for that bar and for the next, and then counts as no change.
 */
package com.ib.indicators.rsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import com.ib.indicators.Series;
import com.ib.support.indicator.OutputSeries;

public class RelativeStrengthCalculatorTest {

    /**
     * Builds a one-input, one-output run with the given avgLength over plain closes.
     */
    private static OutputSeries rsi(int period, double... closes) {
        Series.Out out = Series.out(60);
        new RelativeStrengthCalculator().calculate(Series.params("avgLength", period),
                new com.ib.support.indicator.DataSeries[] { Series.closes(closes) }, new OutputSeries[] { out });
        return out;
    }

    @Test
    public void seedsWithMeanChangesThenSmoothsWilderStyle() {
        // The changes are +1, -1 and +2. The seed at bar 2 averages (1 + 0) / 2 and (0 + 1) / 2,
        // both 0.5. Bar 3 smooths to (0.5 + 2) / 2 = 1.25 and (0.5 + 0) / 2 = 0.25.
        OutputSeries out = rsi(2, 10, 11, 10, 12);
        assertEquals(Series.NONE, out.getValue(0), 0);
        assertEquals(Series.NONE, out.getValue(1), 0);
        // seed: gains 1, losses 1 -> 50
        assertEquals(50.0, out.getValue(2), 1e-9);
        // gain 1.25, loss 0.25 -> rs 5 -> 83.33
        assertEquals(100.0 - 100.0 / 6.0, out.getValue(3), 1e-9);
    }

    @Test
    public void onlyGainsApproachOneHundredWithoutDividingByZero() {
        // With no losses the average loss stays 0. The value must still come out as 100 within
        // 1e-3 and not NaN, which assertEquals would reject.
        OutputSeries out = rsi(2, 1, 2, 3, 4);
        assertEquals(100.0, out.getValue(2), 1e-3);
        assertEquals(100.0, out.getValue(3), 1e-3);
    }

    @Test
    public void lastBarCanBeRecomputedButBarsCannotBeSkipped() {
        RelativeStrengthCalculator calc = new RelativeStrengthCalculator();
        Series.Out out = Series.out(60);
        calc.calculate(Series.params("avgLength", 2),
                new com.ib.support.indicator.DataSeries[] { Series.closes(10, 11, 10, 12, 13, 14) },
                new OutputSeries[] { out });
        // The value from the full run, to be matched by direct calls on the same calculator.
        double last = out.getValue(5);
        // a tick updates the last bar again: same averages before it, same value
        assertEquals(last, calc.valueAt(5), 1e-12);
        // A second call on the same bar must return the same value, so recomputing bar 5 must not
        // advance the smoothed averages past bar 4.
        assertEquals(last, calc.valueAt(5), 1e-12);
        calc.reset();
        calc.valueAt(2);
        // After reset only bars up to 2 have been computed, so bar 4 can't be valid until bar 3
        // is.
        assertFalse(calc.isValid(4));
    }

    @Test
    public void missingCloseAfterTheSeedLeavesLaterBarsSound() {
        // Trace: bar 3 has gain 1.25 and loss 0.25. Bars 4 and 5 each count as a change of 0,
        // which halves both to 0.3125 and 0.0625. Bar 6 gains 1: (0.3125 + 1) / 2 = 0.65625 and
        // 0.0625 / 2 = 0.03125.
        OutputSeries out = rsi(2, 10, 11, 10, 12, Series.NONE, 12, 13);
        assertEquals(Series.NONE, out.getValue(4), 0);
        // Bar 5 still gives no value, because its change is measured from the missing close of bar
        // 4.
        assertEquals(Series.NONE, out.getValue(5), 0);
        // the missing bar counts as no change: gain 0.65625, loss 0.03125 -> rs 21
        assertEquals(100.0 - 100.0 / 22.0, out.getValue(6), 1e-9);
    }

    @Test
    public void missingCloseInSeedWindowGivesNoValue() {
        OutputSeries out = rsi(2, 10, Series.NONE, 12);
        // The seed needs every change in the first window, so one gap there means bar 2 has no
        // seed value.
        assertEquals(Series.NONE, out.getValue(2), 0);
    }
}
