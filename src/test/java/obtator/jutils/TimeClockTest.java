package obtator.jutils;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.Test;

public class TimeClockTest {

    // 2024-03-05 14:05:07.042 GMT
    private static final long INSTANT = 1709647507042L;

    @Test
    public void timestampsAreZeroPaddedInTheCalendarsZoneAndGmt() {
        TimeClock clock = new TimeClock(INSTANT);
        clock.setTimeZone(TimeZone.getTimeZone("America/New_York"));
        // New York is five hours behind GMT at this instant, so 14:05 GMT reads 09:05 in the
        // calendar's zone.
        assertEquals("20240305 09:05:07:042", clock.timestamp());
        // The GMT form separates date and time with a dash and has no milliseconds.
        assertEquals("20240305-14:05:07", clock.getGmtDateTime());
        assertEquals("2024-03-05", TimeClock.formatDateDashed(clock));
        // the GMT view works on a copy: this calendar keeps its zone
        assertEquals("09:05:07", clock.formatTime());
    }

    @Test
    public void changingTheZoneKeepsTheInstant() {
        TimeClock clock = new TimeClock(INSTANT);
        clock.setTimeZone(TimeZone.getTimeZone("GMT"));
        assertEquals("14:05:07:042", clock.formatTimeWithMillis());
        clock.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        // Changing the zone changes only the view; the instant stays the same.
        assertEquals(INSTANT, clock.getTimeInMillis());
        // Tokyo is nine hours ahead, so 14:05 GMT is 23:05 on the same day.
        assertEquals("20240305 23:05:07:042", clock.timestamp());
        TimeClock copy = clock.copy();
        assertEquals(clock.timestamp(), copy.timestamp());
    }
}
