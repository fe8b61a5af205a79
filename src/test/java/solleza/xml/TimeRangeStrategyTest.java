/*
 * Drives TimeRangeStrategy.START_END with a TwsChartSettings that has a period and, in the last
 * test, a start time, then reads back the start and end strings it writes into a Query. The helper
 * passes null for the other three arguments and parses the start with ContractDetails.parse.
 * Because now is read before the call, starts are compared within a 60 s tolerance.
 */
package solleza.xml;

import static org.junit.Assert.*;

import belvalio.chart.TwsChartSettings;
import jutils.ContractDetails;
import solleza.data.DurationParser;
import solleza.settings.TimePeriod;

import org.junit.Test;

/** How a chart's history request gets its start and end when the chart names only its period. */
public class TimeRangeStrategyTest {

    private static final long DAY = 86400000L;

    private static long requestedStart(TimePeriod period, long leadInSeconds) {
        TwsChartSettings chart = new TwsChartSettings();
        chart.setPeriod(period);
        Query query = new Query();
        TimeRangeStrategy.START_END.apply(null, chart, null, null, leadInSeconds, query);
        assertNotNull(query.getEndTime());
        return ContractDetails.parse(query.getStartTime()).getTimeInMillis();
    }

    @Test
    public void withoutDatesTheRequestStartsThePeriodAndLeadInBeforeNow() {
        long now = System.currentTimeMillis();
        long start = requestedStart(new TimePeriod(2, DurationParser.DAY), 3600);
        // Two days is 172,800,000 ms and the 3600 s lead-in adds 3,600,000 ms, so the start should
        // be 176,400,000 ms before now.
        assertEquals(now - 2 * DAY - 3600000L, start, 60000L);
    }

    @Test
    public void aPeriodLongerThanAMonthReachesBackItsWholeLength() {
        long now = System.currentTimeMillis();
        long start = requestedStart(new TimePeriod(1, DurationParser.YEAR), 0);
        // One year must reach back 365 × 86,400,000 = 31,536,000,000 ms; DAY is a long, so the
        // product does not overflow int.
        assertEquals(now - 365 * DAY, start, 60000L);
    }

    @Test
    public void aChartWithItsOwnStartAsksFromThereLessTheLeadInEachTime() {
        TwsChartSettings chart = new TwsChartSettings();
        chart.setPeriod(new TimePeriod(2, DurationParser.DAY));
        long chartStart = System.currentTimeMillis() - 10 * DAY;
        chart.setStartTime(new ContractDetails(chartStart));
        // Applying twice shows that each request subtracts the lead-in from the chart's start
        // without writing the result back, so repeated requests do not drift.
        for (int i = 0; i < 2; i++) {
            Query query = new Query();
            TimeRangeStrategy.START_END.apply(null, chart, null, null, 3600, query);
            assertEquals(chartStart - 3600000L, ContractDetails.parse(query.getStartTime()).getTimeInMillis(), 1000L);
        }
        assertEquals(chartStart, chart.getStartDate().getTimeInMillis());
    }
}
