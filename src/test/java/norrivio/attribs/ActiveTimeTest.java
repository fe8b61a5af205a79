package norrivio.attribs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import jclient.Order;
import trader.common.TraderException;

import org.junit.Test;

public class ActiveTimeTest {

    private static void rejects(ActiveStartTime start, String typed) {
        try {
            start.parse(typed, null, new Order());
            fail(typed + " was accepted");
        } catch (TraderException expected) {
        }
    }

    @Test
    public void typedTimesArePaddedToHoursMinutesAndSeconds() throws Exception {
        ActiveStartTime start = new ActiveStartTime();
        // Missing seconds are filled with zeros, and a one-digit hour gets a leading zero.
        start.parse("9:30", null, new Order());
        assertEquals("09:30:00", start.getString());
        start.parse("9:30:15", null, new Order());
        assertEquals("09:30:15", start.getString());
        // Empty text clears the time to null instead of being rejected.
        start.parse("", null, new Order());
        assertNull(start.getString());

        ActiveEndTime end = new ActiveEndTime();
        end.parse("16:00", null, new Order());
        assertEquals("16:00:00", end.getString());
    }

    @Test
    public void timesOutsideTheClockAreRejected() {
        ActiveStartTime start = new ActiveStartTime();
        // Hours must run 0 to 23, and minutes and seconds 0 to 59. The colon separator is
        // required.
        rejects(start, "24:00");
        rejects(start, "12:60");
        rejects(start, "12:30:60");
        rejects(start, "930");
        rejects(start, "9.30");
    }
}
