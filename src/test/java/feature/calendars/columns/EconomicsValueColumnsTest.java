/*
 * Checks how the actual and estimate columns render an economic release. A single value takes
 * precedence over its low and high range, a range with both ends shows as low..high, and a range
 * with one end shows that end alone. An entry with nothing set gives a null cell. Values are
 * fractions shown in percent with the units, so 0.035 shows as 3.5% and 0.004 as 0.4%.
 */
package feature.calendars.columns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.GregorianCalendar;

import feature.calendars.content.data.DateTimeType;
import feature.calendars.ui.EconomicsEntry;

import org.junit.Test;

/** The actual and estimate cells of an economic release: a single value, else a range, in percent with the units. */
public class EconomicsValueColumnsTest {

    /**
     * Double.MAX_VALUE marks a value or a range end as absent when passed to setValue.
     */
    private static final double NONE = Double.MAX_VALUE;

    private static EconomicsEntry release(String units) {
        // The date, time type and names are the same for every release; only the units vary.
        EconomicsEntry entry = new EconomicsEntry(new GregorianCalendar(2026, 11, 4).getTime(), DateTimeType.DNS, "CPI", "CPI");
        entry.setUnits(units);
        return entry;
    }

    @Test
    public void aSingleValueWinsOverItsRangeAndShowsInPercent() {
        EconomicsEntry cpi = release("%");
        cpi.setValue(EconomicsEntry.Kind.ACTUAL, 0.035, 0.01, 0.02);
        cpi.setValue(EconomicsEntry.Kind.ESTIMATE, NONE, 0.01, 0.02);
        assertEquals("3.5%", new EconomicsActualColumn(60).getCellText(cpi));
        assertEquals("1%..2%", new EconomicsEstimateColumn(60).getCellText(cpi));
    }

    @Test
    public void aRangeWithOneEndShowsThatEndAndNoValuesShowNothing() {
        EconomicsEntry cpi = release("%");
        cpi.setValue(EconomicsEntry.Kind.ACTUAL, NONE, NONE, 0.02);
        cpi.setValue(EconomicsEntry.Kind.ESTIMATE, NONE, 0.015, NONE);
        assertEquals("2%", new EconomicsActualColumn(60).getCellText(cpi));
        assertEquals("1.5%", new EconomicsEstimateColumn(60).getCellText(cpi));
        // A fresh release with no values set gives a null cell rather than an empty string.
        assertNull(new EconomicsActualColumn(60).getCellText(release("%")));
    }

    @Test
    public void aValueUnderOnePercentShowsInPercentToo() {
        EconomicsEntry cpi = release("%");
        cpi.setValue(EconomicsEntry.Kind.ACTUAL, 0.004, NONE, NONE);
        cpi.setValue(EconomicsEntry.Kind.ESTIMATE, NONE, 0.005, 0.02);
        assertEquals("0.4%", new EconomicsActualColumn(60).getCellText(cpi));
        assertEquals("0.5%..2%", new EconomicsEstimateColumn(60).getCellText(cpi));
    }
}
