package feature.calendars.columns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

import feature.calendars.content.data.DateTimeType;
import feature.calendars.content.data.DividendAmount;
import feature.calendars.content.data.DividendEntry;
import feature.calendars.content.data.EarningsEntry;
import feature.calendars.content.data.EarningsType;
import feature.calendars.ui.EarningsRow;

public class CalendarColumnsTest {

    @Test
    public void annualizedDividendShowsItsUnitButNotTheStockUnit() {
        DividendAmountAnnualizedColumn column = new DividendAmountAnnualizedColumn(60);
        EarningsRow row = new EarningsRow(null, new GregorianCalendar(2026, 2, 2).getTime(), DateTimeType.DNS, "", "");
        row.setDividendEntry(new DividendEntry(null, null, null, null, new DividendAmount(1.5, "USD")));
        // A currency unit is shown after the amount, with two decimals.
        assertEquals("1.50 USD", column.getCellText(row));
        row.setDividendEntry(new DividendEntry(null, null, null, null, new DividendAmount(0.12345, "STK")));
        // The stock unit is dropped and four decimals are kept, so 0.12345 shows as 0.1235.
        assertEquals("0.1235", column.getCellText(row));
        row.setDividendEntry(new DividendEntry(null, null, null, null, null));
        // A dividend with no amount shows an empty cell.
        assertNull(column.getCellText(row));
    }

    @Test
    public void earningsActualsComeFromTheRowForEpsAndFromTheFirstFigureOtherwise() {
        EarningsRow row = new EarningsRow(null, new GregorianCalendar(2026, 2, 2).getTime(), DateTimeType.DATE_TIME, "Q1", "Q1");
        row.setEps(1.25, 1.1, 0.15);
        // For EPS the actual value comes from the row's setEps, whose first figure is 1.25.
        assertEquals(1.25, new EarningsActualColumn(EarningsType.EPS, 50, 4).getActualValue(row), 0);
        EarningsActualColumn revenue = new EarningsActualColumn(EarningsType.REVENUE, 50, 4);
        // Other types with no entry give Double.MAX_VALUE as "no value", and their cell text is
        // null.
        assertEquals(Double.MAX_VALUE, revenue.getActualValue(row), 0);
        assertNull(revenue.getCellText(row));
        row.addEntry(EarningsType.REVENUE, new EarningsEntry(new EarningsEntry.Value(2_500_000, "USD"), null, null));
        row.addEntry(EarningsType.REVENUE, new EarningsEntry(new EarningsEntry.Value(9, "USD"), null, null));
        // Only the first entry added counts, so 2_500_000 rather than 9, shown as 2.5M.
        assertEquals(2_500_000, revenue.getActualValue(row), 0);
        assertEquals("2.5M", revenue.getCellText(row));
    }

    @Test
    public void numbersAbbreviateByThousandsAndUnsetDatesShowNothing() {
        // Below a thousand two decimals are kept. From a thousand up, K, M and B are used with
        // trailing zeros dropped, as in 1K and 3.98M.
        assertEquals("999.50", AbstractCalendarColumn.formatAbbreviated(999.5));
        assertEquals("1K", AbstractCalendarColumn.formatAbbreviated(1000));
        assertEquals("-398K", AbstractCalendarColumn.formatAbbreviated(-398_000));
        assertEquals("3.98M", AbstractCalendarColumn.formatAbbreviated(3_980_000));
        // B is the largest unit, so 2.5e12 becomes 2500B.
        assertEquals("2500B", AbstractCalendarColumn.formatAbbreviated(2.5e12));
        // Double.MAX_VALUE means no value and formats as null.
        assertNull(AbstractCalendarColumn.formatAbbreviated(Double.MAX_VALUE));
        // A date in 1900 counts as unset and shows nothing.
        assertNull(AbstractCalendarColumn.formatDate(new GregorianCalendar(1900, 0, 1).getTime()));
        Calendar lastYear = new GregorianCalendar();
        lastYear.add(Calendar.YEAR, -1);
        // Only lengths are checked so the test holds on any run day: 10 characters for another
        // year and 5 for the current one.
        assertEquals(10, AbstractCalendarColumn.formatDate(lastYear.getTime()).length());
        assertEquals(5, AbstractCalendarColumn.formatDate(new GregorianCalendar().getTime()).length());
        // A null first argument with DNS formats as an empty string, not null.
        assertEquals("", AbstractCalendarColumn.formatPeriodDate(null, new GregorianCalendar().getTime(), DateTimeType.DNS, false, true));
    }
}
