package solleza.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class IntervalPresetsTest {

    /**
     * Lengths are in milliseconds.
     */
    private static final long MINUTE = 60000L;

    private static String name(TimeInterval interval) {
        return interval == null ? null : interval.getName();
    }

    @Test
    public void barSizesAreFoundByLengthNameAndCode() {
        // Seven minutes lies between presets: floor gives 5 mins, ceiling gives 10 mins, and
        // findExact gives nothing.
        assertEquals("5 mins", name(IntervalPresets.floor(7 * MINUTE)));
        assertEquals("10 mins", name(IntervalPresets.ceiling(7 * MINUTE)));
        assertEquals("20 mins", name(IntervalPresets.findExact(20 * MINUTE)));
        assertNull(IntervalPresets.findExact(7 * MINUTE));
        // No preset is longer than two days.
        assertNull(IntervalPresets.ceiling(2 * 86400000L));
        // The size code 16 maps to "3 mins"; an unknown code such as 99 gives null.
        assertEquals("3 mins", name(IntervalPresets.findBySize(16)));
        assertNull(IntervalPresets.findBySize(99));
        // Names match regardless of case.
        assertEquals("1 hour", name(IntervalPresets.findByName("1 HOUR")));
        assertEquals("1 week", name(IntervalPresets.findByNameFiltered("1 week", true)));
        // With the flag false, the filtered lookup excludes "1 week".
        assertNull(IntervalPresets.findByNameFiltered("1 week", false));
        assertEquals("4 hours", name(IntervalPresets.defaultEntry()));
    }

    @Test
    public void barSizeIsKeptInsideTheGridOfTheChartPeriod() {
        TimePeriod hour = TimePeriodRegistry.PERIOD_ID_3;
        // For this period, a bar size below the grid becomes the period's minimum grid, and "1
        // day" is brought down to "20 mins". "5 mins" and "1 week" come back unchanged.
        assertSame(hour.getMinGrid(), IntervalPresets.resolveEntry(hour, IntervalPresets.findByName("1 sec")));
        assertEquals("5 mins", name(IntervalPresets.resolveEntry(hour, IntervalPresets.findByName("5 mins"))));
        assertEquals("20 mins", name(IntervalPresets.resolveEntry(hour, IntervalPresets.findByName("1 day"))));
        assertEquals("1 week", name(IntervalPresets.resolveEntry(hour, IntervalPresets.findByName("1 week"))));
    }
}
