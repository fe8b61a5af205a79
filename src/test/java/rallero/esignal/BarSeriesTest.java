package rallero.esignal;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class BarSeriesTest {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static void bar(BarSeries s, long time, double close) {
        s.addBar(time, close, close, close, close, 100);
    }

    @Test
    public void barsAreKeptInTimeOrderWithoutDuplicatesAndOnlyTheNewest15() {
        BarSeries s = new BarSeries("BS1");
        // Sixteen daily bars arrive newest first, against a cap of 15 bars.
        for (int day = 16; day >= 1; day--) {   // oldest arrive last
            bar(s, day * DAY, day);
        }
        // A second bar for day 5 is ignored. Index 3 (day 2 is at index 0) keeps close 5, not 99.
        bar(s, 5 * DAY, 99);   // already there
        List bars = s.getRecentBars(20);
        assertEquals(15, bars.size());
        assertEquals(2 * DAY, ((Bar3) bars.get(0)).getTime());   // day 1 came when the series was full
        assertEquals(5.0, ((Bar3) bars.get(3)).getClose(), 0);
        bar(s, 17 * DAY, 17);   // a newer bar pushes out the oldest
        bars = s.getRecentBars(15);
        assertEquals(3 * DAY, ((Bar3) bars.get(0)).getTime());
        assertEquals(17 * DAY, ((Bar3) s.getRecentBars(1).get(0)).getTime());
    }

    @Test
    public void theRangeToFetchStartsWith21DaysToYesterdayThenGoesBackOrForwardA7DayWeek() {
        long yesterday = DataRequestOrder.previousDayStart();
        BarSeries s = new BarSeries("BS2");
        DateRange first = s.getDataRange();
        // With no data yet, the range is the 21 days ending yesterday, both ends included.
        assertEquals(yesterday - 20 * DAY, first.getStart());
        assertEquals(yesterday, first.getEnd());

        s.updateDates(yesterday - 20 * DAY, yesterday + 5 * DAY);   // the end is clamped to yesterday
        DateRange back = s.getDataRange();
        // Once the data reaches back to yesterday-20, the next request is the 7 days before it.
        assertEquals(yesterday - 27 * DAY, back.getStart());
        assertEquals(yesterday - 21 * DAY, back.getEnd());

        BarSeries stale = new BarSeries("BS3");
        stale.updateDates(yesterday - 40 * DAY, yesterday - 30 * DAY);
        DateRange forward = stale.getDataRange();
        // Data that stops short of yesterday is extended forward: the 7 days after its end at
        // yesterday-30.
        assertEquals(yesterday - 29 * DAY, forward.getStart());
        assertEquals(yesterday - 23 * DAY, forward.getEnd());
    }
}
