/*
 * Checks the static lookups of TimePeriodRegistry: getBracketingPeriods returns a two-element
 * array of registered periods around a length in milliseconds and clamps to the shortest or
 * longest period at either end, while getPeriodById and getPeriodByLength map stored values back
 * to the shared constants, which are compared by identity.
 */
package solleza.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class TimePeriodRegistryTest {

    private static final long MINUTE = 60000L;

    @Test
    public void aLengthBetweenTwoChartPeriodsIsBracketedByThemAndAnExactOneByItself() {
        TimePeriod[] between = TimePeriodRegistry.getBracketingPeriods(10 * MINUTE);
        // Ten minutes lies strictly between PERIOD_ID_1 and PERIOD_ID_2, so the shorter one comes
        // first and the longer one second; an exact match gives the same period twice.
        assertArrayEquals(new TimePeriod[] { TimePeriodRegistry.PERIOD_ID_1, TimePeriodRegistry.PERIOD_ID_2 }, between);
        TimePeriod hour = TimePeriodRegistry.PERIOD_ID_3;
        assertArrayEquals(new TimePeriod[] { hour, hour }, TimePeriodRegistry.getBracketingPeriods(60 * MINUTE));
        // past the longest period: the longest one on both sides
        TimePeriod longest = TimePeriodRegistry.PERIOD_ID_12;
        assertArrayEquals(new TimePeriod[] { longest, longest },
                TimePeriodRegistry.getBracketingPeriods(longest.getMillis() * 2));
        // below the shortest period: the shortest one on both sides
        TimePeriod shortest = TimePeriodRegistry.PERIOD_ID_0;
        // 30000 ms is half a minute, shorter than PERIOD_ID_0.
        assertArrayEquals(new TimePeriod[] { shortest, shortest }, TimePeriodRegistry.getBracketingPeriods(30000L));
    }

    @Test
    public void savedPeriodIdsAndLengthsAreLookedUpWithADayAsFallback() {
        assertSame(TimePeriodRegistry.PERIOD_ID_14, TimePeriodRegistry.getPeriodById(14));
        // Ids 17 and -1 match no constant, and both fall back to PERIOD_ID_6 instead of null.
        assertSame(TimePeriodRegistry.PERIOD_ID_6, TimePeriodRegistry.getPeriodById(17));
        assertSame(TimePeriodRegistry.PERIOD_ID_6, TimePeriodRegistry.getPeriodById(-1));
        assertSame(TimePeriodRegistry.PERIOD_ID_2, TimePeriodRegistry.getPeriodByLength(15 * MINUTE));
        // Lookup by length returns null for PERIOD_ID_7's own length, so not every registered
        // period can be found this way.
        assertNull(TimePeriodRegistry.getPeriodByLength(TimePeriodRegistry.PERIOD_ID_7.getMillis()));
    }
}
