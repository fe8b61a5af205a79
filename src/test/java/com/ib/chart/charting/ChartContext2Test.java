/*
 * Checks how ChartContext2 sets and zooms its time range about the middle and moves it to the
 * latest time. It also checks how often it notifies listeners, which range its calculator picks,
 * and how it rounds prices to the increment.
 */
package com.ib.chart.charting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.jfree.chart.axis.NumberAxis;
import org.jfree.data.xy.DefaultXYDataset;
import org.junit.Test;

import com.ib.chart.charting.plot.ChartPlot3;
import com.ib.support.indicator.Range2;

public class ChartContext2Test {

    @Test
    public void zoomHalvesAndDoublesTheRangeAboutItsMiddleAndTellsListeners() {
        ChartContext2 chart = new ChartContext2();
        AtomicInteger changes = new AtomicInteger();
        chart.addChangeListener(e -> changes.incrementAndGet());
        // Bounds passed high first still come out as 1000 to 2000.
        chart.setTimeRange(2000, 1000, false);
        assertEquals(1000, chart.getLowerBound(), 0);
        assertEquals(2000, chart.getUpperBound(), 0);

        // zoomIn keeps the middle, 1500, and halves the width from 1000 to 500, giving 1250 to
        // 1750.
        chart.zoomIn();
        assertEquals(1250, chart.getLowerBound(), 0);
        assertEquals(1750, chart.getUpperBound(), 0);
        assertTrue(chart.isManualRange());
        chart.zoomOut();
        // Each zoomOut doubles the width about 1500: 500 becomes 1000, giving 1000 to 2000, then
        // 2000, giving 500 to 2500.
        chart.zoomOut();
        assertEquals(500, chart.getLowerBound(), 0);
        assertEquals(2500, chart.getUpperBound(), 0);
        // One notification each for setTimeRange, zoomIn and the two zoomOut calls.
        assertEquals(4, changes.get());

        // an empty range is not zoomed
        ChartContext2 empty = new ChartContext2();
        empty.zoomIn();
        assertEquals(0, empty.getUpperBound(), 0);
        assertFalse(empty.isManualRange());
    }

    @Test
    public void goToNowMovesANonLiveRangeToTheLatestBarAndFollowsLiveData() {
        ChartContext2 chart = new ChartContext2();
        chart.setTimeRange(1000, 1600, true);
        chart.setLastTime(9000);
        // The width of 600 is kept and moved to end at the last time: 9000 minus 600 gives 8400.
        chart.goToNow(false);
        assertEquals(8400, chart.getLowerBound(), 0);
        assertEquals(9000, chart.getUpperBound(), 0);
        assertFalse(chart.isManualRange());
        assertTrue(chart.getNavigator().isLive());

        chart.applyRange(false);
        assertFalse(chart.getNavigator().isLive());
        chart.setTimeRange(100, 200, true);
        chart.goToNow(true);   // a live chart keeps its range
        assertEquals(100, chart.getLowerBound(), 0);
        assertTrue(chart.getNavigator().isLive());

        // a chart that shows its plot's time axis and was given no last time ends at its latest bar
        ChartContext2 drawn = new ChartContext2();
        DefaultXYDataset bars = new DefaultXYDataset();
        bars.addSeries("bars", new double[][] {{1000, 9000}, {10, 12}});
        NumberAxis time = new NumberAxis();
        drawn.setPlot(new ChartPlot3(drawn, bars, time, new NumberAxis(), null, "main", null));
        // No setLastTime here: the end, 9000, is the dataset's last x value, and the axis's width
        // of 600 puts the start at 8400.
        time.setRange(1000, 1600);
        drawn.goToNow(false);
        assertEquals(8400, drawn.getLowerBound(), 0);
        assertEquals(9000, drawn.getUpperBound(), 0);
    }

    @Test
    public void fitRangeKeepsThePartWithDataAndPricesRoundToTheIncrement() {
        ChartContext2.RangeCalculator calc = new ChartContext2().getRangeCalculator();
        // 0 to 100 and 40 to 200 overlap in 40 to 100, which is returned.
        Range2 r = calc.calculateRange(0, 100, 40, 200);
        assertEquals(40, r.getMin(), 0);
        assertEquals(100, r.getMax(), 0);
        // Ranges that don't overlap yield the second pair whole.
        Range2 apart = calc.calculateRange(0, 10, 40, 200);
        assertEquals(40, apart.getMin(), 0);
        assertEquals(200, apart.getMax(), 0);
        // A second pair of zero width yields null.
        assertNull(calc.calculateRange(0, 10, 5, 5));

        ChartContext2 chart = new ChartContext2();
        // With no increment set, values round to two decimals: 1.2349 becomes 1.23.
        assertEquals(1.23, chart.roundValue(1.2349), 1e-9);
        chart.setPriceIncrement(0.25);
        // Rounds to the nearest multiple of 0.25: 10.13 / 0.25 = 40.52, rounded to 41, gives
        // 10.25; -0.2 / 0.25 = -0.8, rounded to -1, gives -0.25.
        assertEquals(10.25, chart.roundValue(10.13), 1e-9);
        assertEquals(-0.25, chart.roundValue(-0.2), 1e-9);
        chart.setPriceIncrement(0);   // ignored
        assertEquals(0.25, chart.getPriceIncrement(), 0);
        assertTrue(Double.isNaN(chart.roundValue(Double.NaN)));
    }
}
