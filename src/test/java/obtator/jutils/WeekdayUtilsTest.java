package obtator.jutils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class WeekdayUtilsTest {

    @Test
    public void workingDaysStepOverTheWeekend() {
        // Working days skip the weekend: Monday and Sunday step back to Friday, and Friday and
        // Saturday step on to Monday.
        assertEquals(Calendar.FRIDAY, WeekdayUtils.previousDay(Calendar.MONDAY));
        assertEquals(Calendar.FRIDAY, WeekdayUtils.previousDay(Calendar.SUNDAY));
        assertEquals(Calendar.TUESDAY, WeekdayUtils.previousDay(Calendar.WEDNESDAY));
        assertEquals(Calendar.MONDAY, WeekdayUtils.nextDay(Calendar.FRIDAY));
        assertEquals(Calendar.MONDAY, WeekdayUtils.nextDay(Calendar.SATURDAY));
        assertEquals(Calendar.THURSDAY, WeekdayUtils.nextDay(Calendar.WEDNESDAY));
    }

    @Test
    public void namesAndNumbersMapBothWaysAndWrapBackwards() {
        assertEquals(Calendar.TUESDAY, WeekdayUtils.getDayNumber("TUE"));
        // Only the three-letter names are accepted, in upper case too; a full day name gives -1.
        assertEquals(-1, WeekdayUtils.getDayNumber("tuesday"));
        assertEquals("Sun", WeekdayUtils.getDayName(Calendar.SUNDAY));
        // The names run backwards from the given day through all seven, wrapping past Sunday.
        assertArrayEquals(new String[] {"Wed", "Tue", "Mon", "Sun", "Sat", "Fri", "Thu"},
                WeekdayUtils.getDayNamesFrom(Calendar.WEDNESDAY));
        // previousDays leaves out the starting day, so there are six names.
        assertArrayEquals(new String[] {"Sat", "Fri", "Thu", "Wed", "Tue", "Mon"},
                WeekdayUtils.previousDays(Calendar.SUNDAY));
        assertEquals(7, WeekdayUtils.getOrderedDayNames().length);
    }
}
