package jcolumn.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import jclient.CompanyCalendarData.TimeType;
import trader.common.tag.ActionTags;

import org.junit.Test;

public class CompanyCalendarColumnTest {

    /**
     * Local time on one fixed day; clear() zeroes the milliseconds.
     */
    private static long at(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.MARCH, 14, hour, minute, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void anEventShowsItsDateAndItsClockTimeUnlessTheTimeIsMidnight() {
        // The AM/PM marker comes from the default locale, so the expected text matches wherever
        // the test runs.
        String am = new SimpleDateFormat("aaa").format(at(9, 30));
        // 9:30 gives the date, "09:30", then that marker.
        assertEquals("03/14/2024 09:30 " + am, CompanyCalendarColumn.formatCalendarTime(at(9, 30), TimeType.HH));
        // midnight stands for "no time known"
        assertEquals("03/14/2024", CompanyCalendarColumn.formatCalendarTime(at(0, 0), TimeType.HH));
        // no date at all
        assertTrue(CompanyCalendarColumn.formatCalendarTime(0L, TimeType.HH).startsWith(ActionTags.DATE_PLACEHOLDER.text()));
        // A null time type gives no text.
        assertNull(CompanyCalendarColumn.formatCalendarTime(at(9, 30), null));
    }
}
