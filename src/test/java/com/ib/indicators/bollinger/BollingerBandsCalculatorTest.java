package com.ib.indicators.bollinger;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ib.indicators.Series;
import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.OutputSeries;

public class BollingerBandsCalculatorTest {

    private static Series.Out[] bands(int length, double... closes) {
        Series.Out[] out = { Series.out(60), Series.out(60), Series.out(60) };
        new BollingerBandsCalculator().calculate(Series.params("avgLength", length),
                new DataSeries[] { Series.closes(closes) }, out);
        return out;
    }

    @Test
    public void bandsLieTwoDeviationsAroundTheWindowAverage() {
        Series.Out[] out = bands(2, 1, 3, 5, 5);
        // Output order: upper, middle, lower.
        OutputSeries upper = out[0], middle = out[1], lower = out[2];
        assertEquals(Series.NONE, middle.getValue(0), 0);
        assertEquals(Series.NONE, upper.getValue(0), 0);
        // Population deviation divides by n. Window 1, 3 has mean 2 and deviation 1, so the bands
        // are 2 ± 2 = 4 and 0.
        assertEquals(2.0, middle.getValue(1), 1e-12);
        assertEquals(4.0, upper.getValue(1), 1e-12);
        assertEquals(0.0, lower.getValue(1), 1e-12);
        // Window 3, 5: mean 4, deviation 1, upper 6.
        assertEquals(4.0, middle.getValue(2), 1e-12);
        assertEquals(6.0, upper.getValue(2), 1e-12);
        // a flat window has no width
        assertEquals(5.0, upper.getValue(3), 1e-12);
        assertEquals(5.0, lower.getValue(3), 1e-12);
    }

    @Test
    public void aMissingCloseLeavesEveryWindowHoldingItEmpty() {
        Series.Out[] out = bands(2, 1, Series.NONE, 5, 7);
        // The blank close at bar 1 sits in the windows of bars 1 and 2. Bar 0 has no full window.
        for (int i = 0; i < 3; i++) {
            assertEquals(Series.NONE, out[0].getValue(i), 0);
            assertEquals(Series.NONE, out[1].getValue(i), 0);
            assertEquals(Series.NONE, out[2].getValue(i), 0);
        }
        // Window 5, 7: mean 6, deviation 1, lower 6 − 2 = 4.
        assertEquals(6.0, out[1].getValue(3), 1e-12);
        assertEquals(4.0, out[2].getValue(3), 1e-12);
    }
}
