package com.ib.indicators.stochastic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ib.indicators.Series;
import com.ib.support.indicator.DataSeries;

public class StochasticOscillatorCalculatorTest {

    private static Series.Out[] stochastic(DataSeries bars) {
        Series.Out[] out = { Series.out(60), Series.out(60) };
        // Output order: %K, then %D.
        new StochasticOscillatorCalculator().calculate(Series.params("avgLength", 2), new DataSeries[] { bars }, out);
        return out;
    }

    @Test
    public void percentKPlacesTheCloseInTheWindowRangeAndPercentDAveragesThreeOfThem() {
        Series.Out[] out = stochastic(Series.bars(
                new double[] { 10, 8, 9 },
                new double[] { 12, 9, 11 },
                new double[] { 13, 10, 10 },
                new double[] { 11, 7, 8 }));
        Series.Out k = out[0], d = out[1];
        assertEquals(Series.NONE, k.getValue(0), 0);
        // Window of bars 0–1: (11 − 8) / (12 − 8) = 75.
        assertEquals(75.0, k.getValue(1), 1e-9);
        // Bars 1–2: (10 − 9) / 4 = 25. Bars 2–3: (8 − 7) / 6.
        assertEquals(25.0, k.getValue(2), 1e-9);
        assertEquals(100.0 / 6, k.getValue(3), 1e-9);
        // %K starts at bar 1, so three of them first exist at bar 3.
        assertEquals(Series.NONE, d.getValue(2), 0);
        assertEquals((75.0 + 25.0 + 100.0 / 6) / 3, d.getValue(3), 1e-9);
    }

    @Test
    public void aWindowWithoutRangeHasNoValueRatherThanDividingByZero() {
        Series.Out[] out = stochastic(Series.closes(5, 5, 5, 6));
        // High = low = 5 in both windows. Bar 3 spans 5..6 with close 6, giving 100.
        assertEquals(Series.NONE, out[0].getValue(1), 0);
        assertEquals(Series.NONE, out[0].getValue(2), 0);
        assertEquals(100.0, out[0].getValue(3), 1e-9);
    }
}
