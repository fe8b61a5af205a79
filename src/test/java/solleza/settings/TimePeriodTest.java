package solleza.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import solleza.data.DurationParser;

public class TimePeriodTest {

    @Test
    public void chartPeriodTextNamesACountAndAUnit() {
        TimePeriod minutes = TimePeriod.parse("15 mins");
        assertEquals(15, minutes.getCount());
        assertEquals(DurationParser.MINUTE, minutes.getUnit());
        assertEquals(15 * 60000L, minutes.getMillis());
        // The count and the unit need no space between them.
        assertEquals(DurationParser.HOUR, TimePeriod.parse("2hours").getUnit());
        assertEquals(TimePeriodRegistry.longestPeriod(false), TimePeriod.parse("10 d"));
    }

    @Test
    public void textWithoutACountOrWithAnAmbiguousUnitIsNoPeriod() {
        // A single "m" is refused as ambiguous; a zero count, a missing count, an unknown unit and
        // empty text also give null.
        assertNull(TimePeriod.parse("3 m"));
        assertNull(TimePeriod.parse("0 days"));
        assertNull(TimePeriod.parse("days"));
        assertNull(TimePeriod.parse("4 fortnights"));
        assertNull(TimePeriod.parse(""));
    }
}
