package cybezo.financials;

import java.util.Calendar;

/**
 * A period as shown by the financial summary views and charts; the reported periods (BulkQuery)
 * are such periods.
 */
public class FinancialPeriod extends FiscalDate {

    public static final FinancialPeriod EMPTY = new FinancialPeriod();

    /** The calendar year of a time in milliseconds. */
    public static int yearOf(long time) {
        // Uses the JVM's default time zone, so a time near the turn of a year can fall in either
        // year depending on it.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        return cal.get(Calendar.YEAR);
    }
}
