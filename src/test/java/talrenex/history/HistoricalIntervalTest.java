package talrenex.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeSet;

import org.junit.Test;

public class HistoricalIntervalTest {

    @Test
    public void aTradingDayIsKeyedSortedAndNamedByItsDate() {
        Calendar friday = new GregorianCalendar(2026, Calendar.DECEMBER, 11, 15, 30);
        // Only the calendar date is kept: the 15:30 time is dropped, so equality, hash and toDate
        // match the date-only form at local midnight.
        HistoricalInterval fromDate = new HistoricalInterval(friday.getTime());
        assertEquals("20261211", fromDate.getDate());
        assertEquals(new HistoricalInterval("20261211"), fromDate);
        assertEquals(new HistoricalInterval("20261211").hashCode(), fromDate.hashCode());
        assertEquals(new GregorianCalendar(2026, Calendar.DECEMBER, 11).getTime(), fromDate.toDate());

        TimeZone newYork = TimeZone.getTimeZone("America/New_York");
        // format gives the short weekday name in the given time zone.
        assertEquals("Fri", fromDate.format(newYork));
        assertEquals("Mon", new HistoricalInterval("20261214").format(newYork));

        // Intervals sort by date, earliest first.
        TreeSet<HistoricalInterval> days = new TreeSet<HistoricalInterval>(Arrays.asList(
                new HistoricalInterval("20261214"), fromDate, new HistoricalInterval("20261130")));
        List<HistoricalInterval> ordered = Arrays.asList(days.toArray(new HistoricalInterval[0]));
        assertEquals("20261130", ordered.get(0).getDate());
        assertEquals("20261214", ordered.get(2).getDate());
        // Any interval sorts after null.
        assertTrue(fromDate.compareDate(null) > 0);
    }
}
