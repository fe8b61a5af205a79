package com.ib.indicators.ovb;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ib.indicators.Series;
import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.OutputSeries;

public class OnBalanceVolumeCalculatorTest {

    @Test
    public void volumeIsAddedOnUpClosesAndTakenOnDownCloses() {
        Series.Out out = Series.out(60);
        new OnBalanceVolumeCalculator().calculate(Series.params("avgLength", 1), new DataSeries[] {
                Series.bars(new double[] { 10, 10, 10, 100 }, new double[] { 11, 11, 11, 40 },
                        new double[] { 9, 9, 9, 30 }, new double[] { 9, 9, 9, 500 }, new double[] { 12, 12, 12, 5 }) },
                new OutputSeries[] { out });
        // The total starts at bar 0's own volume: 100 + 40 = 140, then 140 − 30 = 110.
        assertEquals(140.0, out.getValue(1), 1e-9);
        assertEquals(110.0, out.getValue(2), 1e-9);
        // An unchanged close adds nothing, however large its volume (500).
        assertEquals(110.0, out.getValue(3), 1e-9);
        // 110 + 5 = 115.
        assertEquals(115.0, out.getValue(4), 1e-9);
    }
}
