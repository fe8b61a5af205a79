package com.ib.indicators.ma;

import static org.junit.Assert.*;

import com.ib.indicators.Series;

import org.junit.Test;

/** The averages the algo moving-average service computes over its bars. */
public class MovingAverageIndicatorTest {

    @Test
    public void simpleAverageHasAValueOnceAWholeWindowEndsAtTheBar() {
        Series.Out out = Series.out(60);
        MovingAverageIndicator ma = MovingAverageIndicator.simple();
        ma.initialize(out, Series.closes(1, 2, 3, 4, 5), 3);
        // calculate returns the bar it wrote, or -1 when no full window ends there.
        assertEquals(-1, ma.calculate(1));
        assertEquals(2, ma.calculate(2));
        assertEquals(4, ma.calculate(4));
        assertEquals(2.0, out.getValue(2), 1e-12);
        assertEquals(4.0, out.getValue(4), 1e-12);
        // Bars without a value still get a NONE entry, so out's index lines up with the bar index.
        assertEquals(Series.NONE, out.getValue(0), 0);

        // a bar without a close gives no average for the windows that hold it
        ma.initialize(out, Series.closes(1, Series.NONE, 3, 4, 5), 2);
        // Length 2: bar 2's window holds the blank bar 1. Bar 3 is (3 + 4) / 2.
        assertEquals(-1, ma.calculate(2));
        assertEquals(3, ma.calculate(3));
        assertEquals(3.5, out.getValue(3), 1e-12);
    }

    @Test
    public void exponentialAverageStartsFromTheSimpleOneAndWeighsNewCloses() {
        Series.Out out = Series.out(60);
        MovingAverageIndicator ema = MovingAverageIndicator.exponential();
        ema.initialize(out, Series.closes(1, 2, 3, 4, 5), 3);
        assertEquals(-1, ema.calculate(1));
        // Seed is the simple average of 1, 2, 3.
        assertEquals(2.0, out.getValue(2), 1e-12);
        // Weight 2 / (3 + 1) = 0.5: 2 + 0.5 × (4 − 2) = 3, then 3 + 0.5 × (5 − 3) = 4.
        assertEquals(3.0, out.getValue(3), 1e-12);
        assertEquals(4.0, out.getValue(4), 1e-12);
    }

    @Test
    public void volumeWeightedAverageWeighsEachCloseByItsVolume() {
        Series.Out out = Series.out(60);
        MovingAverageIndicator vwap = MovingAverageIndicator.volumeWeighted();
        vwap.initialize(out, Series.bars(new double[] {10, 10, 10, 1}, new double[] {20, 20, 20, 3},
                new double[] {30, 30, 30, 0}), 2);
        // (10 × 1 + 20 × 3) / 4 = 17.5. Then bar 2's zero volume leaves only 20 × 3 / 3.
        assertEquals(17.5, out.getValue(1), 1e-12);
        assertEquals(20.0, out.getValue(2), 1e-12);

        // no volume in the window: no value
        vwap.initialize(out, Series.bars(new double[] {10, 10, 10, 0}, new double[] {20, 20, 20, 0}), 2);
        assertEquals(-1, vwap.calculate(1));
    }
}
