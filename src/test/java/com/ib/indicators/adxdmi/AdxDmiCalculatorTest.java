package com.ib.indicators.adxdmi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ib.indicators.Series;
import com.ib.support.indicator.DataSeries;

public class AdxDmiCalculatorTest {

    @Test
    public void directionalLinesAverageTheMovesOverTheTrueRangeAndAdxTheirSpread() {
        Series.Out[] out = { Series.out(60), Series.out(60), Series.out(60) };
        new AdxDmiCalculator().calculate(Series.params("avgLength", 2), new DataSeries[] { Series.bars(
                new double[] { 10, 9, 9.5 },
                new double[] { 11, 10, 10.5 },
                new double[] { 12, 11, 11.5 },
                new double[] { 11, 9, 10 }) }, out);
        // Output order: ADX, +DI, -DI.
        Series.Out adx = out[0], plus = out[1], minus = out[2];
        // the first bar has no move, so the averages start from the second
        assertEquals(Series.NONE, plus.getValue(0), 0);
        assertEquals(Series.NONE, plus.getValue(1), 0);
        // Bars 1 and 2 each rise 1 with true range 1.5 against the previous close: 100 × 2 / 3.
        assertEquals(200.0 / 3, plus.getValue(2), 1e-9);
        assertEquals(0.0, minus.getValue(2), 1e-9);
        // down move 2 widens the true range to 2.5 against the previous close
        assertEquals(25.0, plus.getValue(3), 1e-9);
        // Window of bars 2 and 3: +DM 1, -DM 2, true range 1.5 + 2.5 = 4, giving 25 and 50.
        assertEquals(50.0, minus.getValue(3), 1e-9);
        // DX first exists at bar 2, so a length-2 average of it starts at bar 3.
        assertEquals(Series.NONE, adx.getValue(2), 0);
        // DX is 100 × |+DI − -DI| / (+DI + -DI): bar 2 gives 100, bar 3 gives 25 / 75 × 100.
        assertEquals((100.0 + 100.0 / 3) / 2, adx.getValue(3), 1e-9);
    }
}
