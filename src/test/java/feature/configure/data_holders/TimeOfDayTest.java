package feature.configure.data_holders;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeOfDayTest {

    private static String hourAndMinute(String text) {
        TimeOfDay time = TimeOfDay.of(text);
        return time.getHour() + ":" + time.getMinute();
    }

    @Test
    public void autoLogoffTimeTurnsInto24HourClock() {
        // 12 AM is hour 0 and 12 PM is hour 12. This helper does not pad minutes, so 05 reads as
        // 5.
        assertEquals("15:5", hourAndMinute("03:05,PM"));
        assertEquals("3:5", hourAndMinute("03:05,AM"));
        assertEquals("0:30", hourAndMinute("12:30,AM"));
        assertEquals("12:30", hourAndMinute("12:30,PM"));
        assertEquals("0:0", hourAndMinute(TimeOfDay.MIDNIGHT.getTimeText() + ",AM"));
    }

    @Test
    public void textOfAnotherShapeFallsBackToTenInTheEvening() {
        // No comma before AM/PM, or no text at all, gives 22:00.
        assertEquals("22:0", hourAndMinute("3:05 PM"));
        assertEquals("22:0", hourAndMinute(null));
    }
}
