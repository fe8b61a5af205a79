package com.ib.indicators.wo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ib.indicators.Series;
import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.OutputSeries;

public class WilliamsOscillatorCalcTest {

    private static OutputSeries percentR(int period, DataSeries bars) {
        Series.Out out = Series.out(60);
        new WilliamsOscillatorCalc().calculate(Series.params("avgLength", period), new DataSeries[] { bars },
                new OutputSeries[] { out });
        return out;
    }

    @Test
    public void closeIsPlacedInTheRangeOfTheLastPeriodBars() {
        OutputSeries out = percentR(3, Series.bars(
                new double[] { 10, 8, 9 }, new double[] { 12, 9, 11 }, new double[] { 11, 7, 8 },
                new double[] { 13, 10, 12 }));
        assertEquals(Series.NONE, out.getValue(0), 0);
        assertEquals(Series.NONE, out.getValue(1), 0);
        // Bars 0–2: high 12, low 7, close 8. −100 × (12 − 8) / 5 = −80.
        assertEquals(-80.0, out.getValue(2), 1e-9);
        // the window moved past bar 0 but still holds the low of 7
        assertEquals(-100.0 / 6.0, out.getValue(3), 1e-9);
    }

    @Test
    public void flatWindowGivesNoValue() {
        OutputSeries out = percentR(2, Series.closes(5, 5, 5));
        // High = low = 5 would divide by zero.
        assertEquals(Series.NONE, out.getValue(1), 0);
    }

    @Test
    public void negativePricesUseTheirOwnHighest() {
        // spreads can trade below zero: range -1 .. -5, close -2
        OutputSeries out = percentR(2, Series.bars(new double[] { -1, -4, -3 }, new double[] { -2, -5, -2 }));
        // −100 × (−1 − (−2)) / (−1 − (−5)) = −100 × 1 / 4.
        assertEquals(-25.0, out.getValue(1), 1e-9);
    }
}
