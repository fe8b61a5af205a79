package feature.calendars.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StreetCalendarKeyTest {

    @Test
    public void typeAndRegionAreReadFromAStreetEventKey() {
        // A key is the RSE:SESYS prefix, then the type code and the region code, joined by
        // underscores.
        String key = "RSE:SESYS_" + CalendarType.DIVIDENDS.code() + "_" + CalendarRegion.EUROPE.code();
        assertEquals(CalendarType.DIVIDENDS, StreetCalendarLoader.typeFromKey(key));
        assertEquals(CalendarRegion.EUROPE, StreetCalendarLoader.regionFromKey(key));
        // The type code is matched regardless of case.
        assertEquals(CalendarType.EARNINGS, StreetCalendarLoader.typeFromKey("RSE:SESYS_earn_us"));
    }

    @Test
    public void keysWithoutThePrefixOrBothPartsGiveNothing() {
        for (String key : new String[] { null, "", "XYZ_EARN_US", "RSE:SESYS_EARN", "RSE:SESYS" }) {
            assertNull(key, StreetCalendarLoader.typeFromKey(key));
            assertNull(key, StreetCalendarLoader.regionFromKey(key));
        }
        // A region code that names no region gives null even when the type is known.
        assertNull(StreetCalendarLoader.regionFromKey("RSE:SESYS_EARN_MARS"));
    }
}
