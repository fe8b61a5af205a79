package veldaren.dayofweek;

import static org.junit.Assert.*;

import java.util.Calendar;

import jutils.ContractDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The day-of-week selector: a chosen weekday stands for its date within the last seven days. */
public class DayOfWeekSelectionTest {

    private DayOfWeekSelection days;
    private int changes;

    @Before
    public void setUp() {
        days = new DayOfWeekSelection();
        // Counts listener calls. The tests check exactly how many changes fired.
        days.addListener(() -> changes++);
    }

    @After
    public void tearDown() {
        days.dispose();
    }

    @Test
    public void aChosenWeekdayMeansItsDateInTheLastSevenDays() {
        ContractDetails today = new ContractDetails();
        // Weekdays are taken from the current day, so the test holds whatever day it runs on.
        int weekday = today.get(Calendar.DAY_OF_WEEK);
        ContractDetails yesterday = new ContractDetails().addDays(-1);
        int yesterdaysWeekday = yesterday.get(Calendar.DAY_OF_WEEK);

        assertFalse(days.hasSelection());
        days.setDaySelected(weekday, true);
        days.setDaySelected(yesterdaysWeekday, true);
        assertEquals(2, changes);
        assertTrue(days.hasSelection());
        assertTrue(days.isDateSelected(today));
        assertTrue(days.isDateSelected(yesterday));
        // Seven days back has the same weekday but lies outside the last seven days.
        assertFalse("the same weekday a week ago", days.isDateSelected(new ContractDetails().addDays(-7)));
        assertFalse(days.isDateSelected(new ContractDetails().addDays(-2)));
        assertEquals(2, days.getSelectedDays().length);

        days.setDaySelected(weekday, false);
        assertFalse(days.isDateSelected(today));
        assertEquals(3, changes);
    }

    @Test
    public void unchangedOrInvalidChoicesTellNobody() {
        days.setDaySelected(Calendar.MONDAY, true);
        days.setDaySelected(Calendar.MONDAY, true);
        // 0 and 8 lie outside SUNDAY (1) to SATURDAY (7) and are ignored. Reselecting Monday and
        // deselecting an unselected Tuesday fire nothing, so only the first call counts.
        days.setDaySelected(0, true);
        days.setDaySelected(8, true);
        days.setDaySelected(Calendar.TUESDAY, false);
        assertEquals(1, changes);
        assertFalse(days.isDaySelected(0));

        // selectToday does nothing while any day is already selected.
        days.selectToday();
        assertEquals("an existing choice is kept", 1, changes);
        days.clearSelection();
        // Clearing an empty selection fires nothing, so the count rises by one only.
        days.clearSelection();
        assertEquals(2, changes);
        days.selectToday();
        assertTrue(days.isDateSelected(new ContractDetails()));
    }
}
