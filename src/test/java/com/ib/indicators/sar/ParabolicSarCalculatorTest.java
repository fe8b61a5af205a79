package com.ib.indicators.sar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ib.indicators.Series;
import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.IndicatorParams;
import com.ib.support.indicator.OutputSeries;

public class ParabolicSarCalculatorTest {

    @Test
    public void sarTrailsARisingMarketWithAGrowingStepAndJumpsToTheExtremeAfterAReversal() {
        IndicatorParams params = Series.params("avgLength", 0);
        params.setDouble("initialStep", 0.02);
        params.setDouble("maximumStep", 0.2);
        params.setDouble("incrementStep", 0.02);
        DataSeries bars = Series.bars(new double[] { 11, 9, 10 }, new double[] { 12, 10, 11 },
                new double[] { 13, 11, 12 }, new double[] { 9, 7, 8 }, new double[] { 8, 6, 7 });
        Series.Out out = Series.out(60);
        ParabolicSarCalculator calc = new ParabolicSarCalculator();
        calc.calculate(params, new DataSeries[] { bars }, new OutputSeries[] { out });

        // The first bar starts an up trend with SAR at its low.
        assertEquals(9, out.getValue(0), 1e-9);
        // Extreme point is bar 0's high 11: 9 + (11 − 9) × 0.02.
        assertEquals(9.04, out.getValue(1), 1e-9);
        // the step grew to 0.04 on the new high
        assertEquals(9.04 + (12 - 9.04) * 0.04, out.getValue(2), 1e-9);
        // 9.1584 is bar 2's value. Bar 2's new high 13 raises the step to 0.06. Bar 3's low of 7
        // falls below this SAR and reverses the trend.
        double reversing = 9.1584 + (13 - 9.1584) * 0.06;
        assertEquals(reversing, out.getValue(3), 1e-9);
        // the down trend starts at the highest high of the up trend
        assertEquals(13, out.getValue(4), 1e-9);

        // a tick on the last bar recomputes it from the state saved after the bar before
        calc.computeBar(4);
        assertEquals(13, out.getValue(4), 1e-9);
        // Stepping back a bar gives the first result again, so recomputing bar 4 left bar 3's
        // starting state intact.
        calc.computeBar(3);
        assertEquals(reversing, out.getValue(3), 1e-9);
    }
}
