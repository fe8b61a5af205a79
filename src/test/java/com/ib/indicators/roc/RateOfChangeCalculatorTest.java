package com.ib.indicators.roc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ib.indicators.Series;
import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.OutputSeries;

public class RateOfChangeCalculatorTest {

    private static OutputSeries roc(int period, double... closes) {
        Series.Out out = Series.out(60);
        new RateOfChangeCalculator().calculate(Series.params("avgLength", period),
                new DataSeries[] { Series.closes(closes) }, new OutputSeries[] { out });
        return out;
    }

    @Test
    public void percentChangeAgainstCloseOnePeriodBack() {
        // Change is measured against the close period bars back.
        OutputSeries out = roc(2, 100, 50, 110, 25, 55);
        assertEquals(Series.NONE, out.getValue(0), 0);
        assertEquals(Series.NONE, out.getValue(1), 0);
        // Bar 2 against bar 0: (110 − 100) / 100 = 10%. Bars 3 and 4: 25 against 50 and 55 against
        // 110, both −50%.
        assertEquals(10.0, out.getValue(2), 1e-9);
        assertEquals(-50.0, out.getValue(3), 1e-9);
        assertEquals(-50.0, out.getValue(4), 1e-9);
    }

    @Test
    public void zeroOrMissingBaseGivesNoValue() {
        // Bar 1's base is 0, bar 2's own close is blank and bar 3's base is blank: all must blank,
        // not divide.
        OutputSeries out = roc(1, 0, 5, Series.NONE, 7);
        assertEquals(Series.NONE, out.getValue(1), 0);
        assertEquals(Series.NONE, out.getValue(2), 0);
        assertEquals(Series.NONE, out.getValue(3), 0);
    }
}
