package feature.dividends.column;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JLabel;

import feature.company.fundamentals.ui.HistoricalDividend;
import optionmodel.Expiry;

import org.junit.Test;

/** Past dividend dates: shown as yyyyMMdd (blank when missing), sorted by date, ties by amount. */
public class HistoricalDividendBaseDateColumnTest {

    /**
     * m is 1-based; GregorianCalendar months are 0-based, hence m - 1.
     */
    private static Date day(int y, int m, int d) {
        return new GregorianCalendar(y, m - 1, d).getTime();
    }

    /** The column reads the dividend's own date as its date. */
    private static HistoricalDividendBaseDateColumn column() {
        // A missing date gives a null expiry, which the column shows blank and sorts first.
        return new HistoricalDividendBaseDateColumn() {
            @Override
            protected Expiry getExpiry(HistoricalDividend dividend) {
                if (dividend.getDate() == null) {
                    return null;
                }
                GregorianCalendar c = new GregorianCalendar();
                c.setTime(dividend.getDate());
                return new Expiry(c);
            }

            @Override
            public String getHeaderText() {
                return "Ex-Date";
            }
        };
    }

    @Test
    public void datesShowAsDayTextAndSortByCalendarDate() {
        HistoricalDividendBaseDateColumn column = column();
        JLabel cell = new JLabel();
        // No table is passed; the renderer formats the row's date as yyyyMMdd.
        column.configureRenderer(null, new HistoricalDividend(day(2025, 11, 3), 0.5), cell, false, false);
        assertEquals("20251103", cell.getText());
        column.configureRenderer(null, new HistoricalDividend(null, 0.5), cell, false, false);
        assertEquals("", cell.getText());

        HistoricalDividend jan = new HistoricalDividend(day(2026, 1, 15), 0.2);
        HistoricalDividend nov = new HistoricalDividend(day(2025, 11, 3), 0.9);
        HistoricalDividend none = new HistoricalDividend(null, 1.0);
        // Sorted by date alone: none first, then November 2025, then January 2026, whatever the
        // amounts.
        List<Object> rows = new ArrayList<>(Arrays.asList(jan, none, nov));
        rows.sort(column.getComparator(null));
        assertEquals(Arrays.asList(none, nov, jan), rows);
    }

    @Test
    public void missingDatesSortFirstAndEqualEachOther() {
        Comparator c = column().getComparator(null);
        HistoricalDividend none = new HistoricalDividend(null, 1.0);
        HistoricalDividend dated = new HistoricalDividend(day(2025, 1, 2), 1.0);
        // Two missing dates compare equal even when the amounts differ.
        assertEquals(0, c.compare(none, new HistoricalDividend(null, 2.0)));
        assertTrue(c.compare(none, dated) < 0);
        assertTrue(c.compare(dated, none) > 0);
        // a row that is no dividend counts as having no date
        assertTrue(c.compare("x", dated) < 0);
        // The same date compares equal despite different amounts; this comparator ignores the
        // amount.
        assertEquals(0, c.compare(dated, new HistoricalDividend(day(2025, 1, 2), 3.0)));
    }

    @Test
    public void amountComparatorOrdersByDateThenAmount() {
        // The date comes first, and the amount only breaks ties: the March 9.0 row precedes both
        // June rows, and within June 0.1 comes before 0.7.
        HistoricalAmountComparator c = new HistoricalAmountComparator();
        HistoricalDividend small = new HistoricalDividend(day(2025, 6, 1), 0.1);
        HistoricalDividend big = new HistoricalDividend(day(2025, 6, 1), 0.7);
        HistoricalDividend earlierBig = new HistoricalDividend(day(2025, 3, 1), 9.0);
        List<HistoricalDividend> rows = new ArrayList<>(Arrays.asList(big, small, earlierBig));
        rows.sort(c);
        assertEquals(Arrays.asList(earlierBig, small, big), rows);
        // Something that is not a dividend compares as -1 against a dividend.
        assertEquals(-1, c.compare("x", small));
    }
}
