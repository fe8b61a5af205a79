package rallero.esignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RsiTrackerTest {

    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final double[] CLOSES = { 10, 11, 10.5, 12, 12, 11, 13, 14, 13.5, 15, 16, 15, 17, 18, 17.5 };

    private static void load(RsiTracker tracker, int count, boolean fullHistory) {
        long end = DataRequestOrder.previousDayStart();
        long[] time = new long[count];
        double[] open = new double[count];
        double[] high = new double[count];
        double[] low = new double[count];
        double[] close = new double[count];
        long[] volume = new long[count];
        // Skips the oldest closes, so the loaded bars are always the newest count of CLOSES.
        int first = CLOSES.length - count;
        for (int i = 0; i < count; i++) {
            // Bar i is dated end minus (14 - first - i) days, so the last bar falls on yesterday's
            // start whatever count is.
            time[i] = end - (CLOSES.length - 1 - first - i) * DAY;
            close[i] = CLOSES[first + i];
            // Open, high and low differ from close, so the report's 17.25 and 18.5 show each field
            // was taken from yesterday's bar.
            open[i] = close[i] - 0.25;
            high[i] = close[i] + 1;
            low[i] = close[i] - 1;
            volume[i] = 1000;
        }
        tracker.updateBars(time[0], end, time, open, high, low, close, volume, fullHistory);
    }

    @Test
    public void theReportCarriesYesterdaysBarAndTheGainAndLossOfTheLast14Closes() {
        RsiTracker tracker = new RsiTracker("RSI1");
        load(tracker, 15, true);
        assertTrue(tracker.hasData());
        RsiReport report = tracker.buildReport();
        assertEquals(17.5, report.getClose(), 0);
        assertEquals(17.25, report.getOpen(), 0);
        assertEquals(18.5, report.getHigh(), 0);
        assertEquals(1000, report.getSize(), 0);
        assertEquals(DataRequestOrder.previousDayStart(), report.getTime());
        // gains 11 and losses 3.5 over 14 deltas, scaled to 13 periods
        assertEquals(11.0 / 14 * 13, report.getGainSum(), 1e-9);
        assertEquals(3.5 / 14 * 13, report.getLossSum(), 1e-9);
        assertEquals(Boolean.FALSE, report.getGbx());
    }

    @Test
    public void tooFewBarsOrAPartialHistoryGiveNoReport() {
        RsiTracker short14 = new RsiTracker("RSI2");
        // Fourteen bars give only 13 deltas, one short of the 14 the sums use.
        load(short14, 14, true);
        assertFalse(short14.hasData());
        assertNull(short14.buildReport());

        RsiTracker partial = new RsiTracker("RSI3");
        // A load marked as not the full history reports no data even with 15 bars.
        load(partial, 15, false);
        assertFalse(partial.hasData());
    }
}
