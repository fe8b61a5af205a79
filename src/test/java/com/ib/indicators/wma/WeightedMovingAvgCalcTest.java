package com.ib.indicators.wma;

import static org.junit.Assert.*;

import com.ib.indicators.Series;
import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.OutputSeries;

import org.junit.Test;

/** The linear-weighted moving average indicator: the newest close weighs most. */
public class WeightedMovingAvgCalcTest {

    @Test
    public void newestCloseWeighsTheWindowLengthAndEachOlderOneLess() {
        Series.Out out = Series.out(60);
        new WeightedMovingAvgCalc().calculate(Series.params("avgLength", 4),
                new DataSeries[] {Series.closes(1, 2, 3, 4, 8)}, new OutputSeries[] {out});
        // Every bar gets an entry, blanks included.
        assertEquals(5, out.size());
        assertEquals(Series.NONE, out.getValue(2), 0);
        // (4*4 + 3*3 + 2*2 + 1*1) / 10
        assertEquals(3.0, out.getValue(3), 1e-12);
        // (8*4 + 4*3 + 3*2 + 2*1) / 10
        assertEquals(5.2, out.getValue(4), 1e-12);
    }

    @Test
    public void aWindowOfOneIsTheClose() {
        Series.Out out = Series.out(60);
        new WeightedMovingAvgCalc().calculate(Series.params("avgLength", 1),
                new DataSeries[] {Series.closes(7, 9)}, new OutputSeries[] {out});
        // Weight 1 over total 1 leaves each close unchanged.
        assertEquals(7.0, out.getValue(0), 0);
        assertEquals(9.0, out.getValue(1), 0);
    }
}
