package feature.calendars.content;

import static org.junit.Assert.*;

import org.junit.Test;

/** The days a street calendar shows: the trading date, and the business day before it. */
public class CalendarPeriodTest {

    @Test
    public void previousBusinessDaySkipsTheWeekend() {
        // The first and third inputs fall on a Monday and a Sunday, and both lead back to the same
        // Friday.
        assertEquals("20261211", CalendarPeriod.findPreviousBusinessDayByDate("20261214").getFormattedDate());
        assertEquals("20261214", CalendarPeriod.findPreviousBusinessDayByDate("20261215").getFormattedDate());
        assertEquals("20261211", CalendarPeriod.findPreviousBusinessDayByDate("20261213").getFormattedDate());
        // over a month's and a year's end
        assertEquals("20261231", CalendarPeriod.findPreviousBusinessDayByDate("20270101").getFormattedDate());
        assertEquals("20270129", CalendarPeriod.findPreviousBusinessDayByDate("20270201").getFormattedDate());
    }

    @Test
    public void tradingDateIsReadFromItsFirstEightDigitsOrNotAtAll() {
        // Only the first eight digits are read, so the time and zone after them are ignored and
        // both forms give an equal period.
        CalendarPeriod day = CalendarPeriod.findByDate("20261214 09:30:00 EST");
        assertEquals("20261214", day.getFormattedDate());
        assertEquals(day, CalendarPeriod.findByDate("20261214"));
        assertNotEquals(CalendarPeriod.TODAY, day);

        // Seven digits, or a month and day out of range, give null rather than a rolled-over date.
        assertNull(CalendarPeriod.findByDate("2026121"));
        assertNull(CalendarPeriod.findByDate("20261332"));
        assertNull(CalendarPeriod.findPreviousBusinessDayByDate(null));
    }
}
