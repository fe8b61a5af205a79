package cybezo.financials;

import java.util.Calendar;
import java.util.Date;

/**
 * A fiscal period of a company: fiscal year, quarter (4 for the whole year), start and end date,
 * and the flags the financials reader sets. BulkQuery, FinancialPeriod, CompanyFinancialsPeriod
 * and the period groups of PeriodSchedule all are such a period.
 */
public class FiscalDate implements Comparable {

    private int m_id;
    private String m_name;
    private int m_index;
    private int m_year;
    /**
     * With these defaults a new period is actual and annual, since its quarter equals
     * QUARTERS_PER_YEAR.
     */
    private int m_quarter = CompanyFinancials.QUARTERS_PER_YEAR;
    private Date m_startDate;
    private Date m_endDate;
    private CompanyFinancialsPeriodType m_periodType = CompanyFinancialsPeriodType.YEAR;
    private boolean m_flagged;
    private boolean m_actual = true;
    private boolean m_complete;
    private boolean m_fiscalPeriodChanged;

    public int getId() { return m_id; }
    public String getName() { return m_name; }
    public int getIndex() { return m_index; }
    public int getYear() { return m_year; }
    public int getQuarter() { return m_quarter; }
    public Date getStartDate() { return m_startDate; }
    public Date getEndDate() { return m_endDate; }
    public CompanyFinancialsPeriodType getPeriodType() { return m_periodType; }
    public boolean isFlagged() { return m_flagged; }
    public boolean isActual() { return m_actual; }
    public boolean isComplete() { return m_complete; }
    public boolean isFiscalPeriodChanged() { return m_fiscalPeriodChanged; }

    public void setId(int id) { m_id = id; }
    public void setName(String name) { m_name = name; }
    public void setIndex(int index) { m_index = index; }
    public void setYear(int year) { m_year = year; }
    public void setQuarter(int quarter) { m_quarter = quarter; }
    public void setStartDate(Date startDate) { m_startDate = startDate; }
    public void setEndDate(Date endDate) { m_endDate = endDate; }
    public void setPeriodType(CompanyFinancialsPeriodType periodType) { m_periodType = periodType; }
    public void setFlagged(boolean flagged) { m_flagged = flagged; }
    public void setActual(boolean actual) { m_actual = actual; }
    public void setComplete(boolean complete) { m_complete = complete; }
    public void setFiscalPeriodChanged(boolean changed) { m_fiscalPeriodChanged = changed; }

    public void updateStartDate(Date startDate) { m_startDate = startDate; }
    public void updateEndDate(Date endDate) { m_endDate = endDate; }

    public Date getStart() { return m_startDate; }
    public Date getEnd() { return m_endDate; }

    /** The date a period is shown at: its end. */
    public Date getDate() { return m_endDate; }

    public boolean isAnnual() {
        // A quarter equal to QUARTERS_PER_YEAR marks the whole year, whatever the period type.
        return m_quarter == CompanyFinancials.QUARTERS_PER_YEAR;
    }

    /** The fiscal year the period is counted in. */
    public int getPeriodNumber() {
        return m_year;
    }

    public boolean hasPeriodNumber(int number) {
        return getPeriodNumber() == number;
    }

    public boolean isSamePeriod(FiscalDate other) {
        // Matches on type, year and quarter only; id, name and dates are ignored.
        return other != null && m_periodType == other.m_periodType && m_year == other.m_year
                && m_quarter == other.m_quarter;
    }

    /**
     * The given quarter of this period's fiscal year; its dates are the quarters counted back
     * from the end of the year.
     */
    public FinancialPeriod withPeriod(int quarter) {
        FinancialPeriod p = new FinancialPeriod();
        // The new period keeps the id, name, year and actual flag, but not flagged or complete.
        p.setId(m_id);
        p.setName(m_name);
        p.setYear(m_year);
        p.setQuarter(quarter);
        p.setPeriodType(CompanyFinancialsPeriodType.QUARTER);
        p.setActual(m_actual);
        if (m_endDate != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(m_endDate);
            // Moves back 3 months for each quarter after this one. Example: for a year ending in
            // December, quarter 2 moves back 6 months to June.
            cal.add(Calendar.MONTH, -3 * (CompanyFinancials.QUARTERS_PER_YEAR - quarter));
            // The end is set to the last day of that month, so a year ending on the 28th still
            // gives quarter ends at month end.
            cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
            p.setEndDate(cal.getTime());
            // The start is the first day two months earlier, so each quarter spans three whole
            // months.
            cal.add(Calendar.MONTH, -2);
            cal.set(Calendar.DATE, 1);
            p.setStartDate(cal.getTime());
        }
        return p;
    }

    /** Periods order by year, then quarter, then end date. */
    public int compareTo(Object o) {
        FiscalDate other = (FiscalDate) o;
        // Within one year the annual period, with quarter 4, sorts with or after the quarters.
        if (m_year != other.m_year) {
            return m_year < other.m_year ? -1 : 1;
        }
        if (m_quarter != other.m_quarter) {
            return m_quarter < other.m_quarter ? -1 : 1;
        }
        if (m_endDate == null || other.m_endDate == null) {
            // A null end date sorts before a set one; two null end dates compare equal.
            return m_endDate == other.m_endDate ? 0 : (m_endDate == null ? -1 : 1);
        }
        return m_endDate.compareTo(other.m_endDate);
    }

    public String toString() {
        // Without a name a period shows as FY and its year; a quarter adds its number.
        return (m_name != null ? m_name : "FY" + m_year) + (isAnnual() ? "" : " Q" + m_quarter);
    }
}
